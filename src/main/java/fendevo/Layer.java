/*
 * Groups a layer id, starting at -1, its view manager and its view units.
 */
package fendevo;

import java.util.Vector;

class Layer {
	int id = -1;
	CViewManager man;
	Vector<CViewUnit> units = new Vector<CViewUnit>();
}
