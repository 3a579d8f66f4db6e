/*
 * Match sign-up message under protocol 22520. The signup byte and the callback int are always
 * sent. The channel id, name, id number, phone, address and post id follow only when signup is
 * nonzero, in the same order in OnWrite and OnRead.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class SignupMatch extends Protocol
{	
	public final static int XY_ID = 22520;
	public final static int MAX_LENGTH = 181;

	public SignupMatch()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {
	}	
	
	int postid; //服务器岗位id
	int signsrc;//渠道id
	int signup;
	String uasername;//真实姓名
    String idno;//身份证号
    String phone;//电话号码
    String addr;//地址
	int callback; //  0-自主报名  1- 外部服务器回调
	
	public void OnWrite(bostream os) {	
		os.writeByte(signup);
		os.writeInt(callback);
		// With signup 0 the details are neither written nor read, so on a read those fields keep
		// whatever values they held before.
		if(signup !=0){
			os.writeInt(signsrc);
			os.writeString2(uasername, 10);
			os.writeString2(idno, 20);
			os.writeString2(phone, 15);
			os.writeString2(addr, 100);
			os.writeInt(postid);
		}
	}
	
	public void OnRead(bistream is) {			
		signup=is.readByte();
		callback=is.readInt();	
		if(signup !=0){
			signsrc=is.readInt();
			uasername=is.readString2(10);
			idno=is.readString2(20);
			phone=is.readString2(15);
			addr=is.readString2(100);
			postid=is.readInt();
		}
	}			
}
