/*
 * Fields for one match-order entry. bjf returns true only when this jf is strictly less than b's,
 * so equal values give false.
 */
package zalsatra;

class MatchOrderData {
	long cuid;
	String nikename;
	String username;
	int jf;
	int alreadyBank;
	int step;
	
	boolean bjf(MatchOrderData b)
	{
		return this.jf < b.jf;
	}

};
