/*
 * Holds one user's status flags, item counts, timers, running totals, extra data, text and avatar
 * ids as public fields, and converts them to and from a binary stream. OnWrite emits every field
 * in a fixed sequence to a bostream, and OnRead pulls the same sequence from a bistream back into
 * the fields. Together the two methods define the record's wire layout. A caller either fills the
 * fields and writes, or constructs an instance and reads.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CUserInfoN
{
	public static final int MAX_LENGTH = 2048;

	public long		m_cuid; 	/* 用户ID */
	/**
	 * From here through m_0_17_gift, each field goes through writeUshort and readUshort, in
	 * declaration order.
	 */
	public int		m_0_1_smlBoard;   /* 状态: 系统小喇叭,0/大于0, 有消息的尺寸 */
	public int    	m_0_2_bigBoard;   /* 状态: 系统大喇叭,0/大于0, 有消息的尺寸 */
	public int    	m_0_3_zero;    /* 状态: 无敌状态 */
	public int    	m_0_4_yHua;     /* 属性: 水晶鞋 */
	public int    	m_0_5_rose;      /* 属性：玫瑰花 @@ 当前主播在线人数 */
	public int    	m_0_6_snife;      /* 属性：小刀 @@ 人气次数 */
	public int    	m_0_7_egg;      /* 属性：臭鸡蛋 @@ 每日首次登陆 */
	public int    	m_0_8_strik;     /* 属性：攻击状态 @@ 每次登陆送三次喇叭 */
	public int    	m_0_9_key;       /* 使用钥匙 @@ Vip等级 */
	public int    	m_0_10_gold;      /* 金币数目 @@ 获赠状态 */
	public int    	m_0_11_star;      /* 评级对应的星级 @@ 邀请码有效性 */
	public int		m_0_12_resA;
	public int		m_0_13_resB;
	public int		m_0_14_resC;
	public int		m_0_15_resD;
	public int		m_0_16_resE;
	public int		m_0_17_gift;		// 是否送过宝箱
	
	/**
	 * This group also uses the ushort calls, including the two m_11_ fields placed between m_1_7
	 * and m_1_10. Each field's slot in the stream comes from its position in OnWrite and OnRead,
	 * not from its name prefix.
	 */
	public int    	m_1_1_double;    	/* 双倍时间状态 */
	public int    	m_1_2_three;     	/* 3倍时间状态 */
	public int    	m_1_3_protected; 	/* 输分保护 */
	public int    	m_1_4_rightJoin; 	/* 同房间追号 */
	public int 		m_1_7_res1F;
	public int 		m_11_8_closeChat;	/* 封聊时间 */
	public int 		m_11_9_closeEmo;	/* 封表情时间 */
	public int    	m_1_10_double24;   	/* 双倍24时间状态 */
	public int    	m_1_11_three24;    	/* 3倍24时间状态 */
	public int    	m_1_12_protected24; /* 输分保护24 */
	public int    	m_1_13_rightJoin24; /* 同房间追号24 */

	/**
	 * These three use writeInt and readInt, unlike the ushort groups above.
	 */
	public int 		m_21_5_canEmoTime; 	/* 表情冷却时间 */
	public int 		m_21_6_canAvTime; 	/* 形象变化时间 */	
	public int 		m_21_7_resTimeG;


	/**
	 * These totals are declared long but written with writeUint and read with readUint, as
	 * m_myVirtualId is.
	 */
	public long    m_jyTotal;    /* 经验 @@ 续订状态 */
	public long    m_mlTotal;    /* 魅力 @@ 系统充值状态 */
	public long    m_gzTotal;    /* 贡献 @@ 个人充值状态 */
	public long    m_jbTotal;    /* 经币 @@ 经币放大系数 */
	public long    m_resTotal;

	public long    	m_myVirtualId;     /* 使用Avata快速修改 */
	
	/**
	 * Passes GameConst.MAX_MAXEXDATALEN (255) as the limit on both write and read.
	 */
	public byte[]   m_nDataEx; 	// 扩展字段	
	/**
	 * This field and m_szUserText pass GameConst.MAX_URLLEN (256) and GameConst.MAX_USERTEXTLEN
	 * (100) as their string limits.
	 */
	public String   m_szUserUrl;              // 用户头像连接
	public String   m_szUserText;	// 个人签名

	
	public long	m_right64;

	/**
	 * These remaining-time counters are each serialized with writeInt and readInt, after
	 * m_right64.
	 */
	public int m_doubleTimeLeft;
	public int m_threeTimeLeft;
	public int m_protectedTimeLeft;
	public int m_rightJoinTimeLeft;
	public int m_resATimeLeft,m_resBTimeLeft,m_resCTimeLeft,m_resDTimeLeft,m_resETimeLeft;
	public int m_byCloseChatTimeLeft;
	public int m_byCloseEmoTimeLeft;
	
	/**
	 * The emote ids and the avatar and res ids below are the last nine fields serialized, each
	 * through the Uint64 calls.
	 */
	public long	m_beginGameEmoId;
	public long	m_winGameEmoId;
	public long	m_lostGameEmoId;

	public long	m_curAvataClothId;
	public long	m_curAvataCapId;
	public long	m_curAvataShoeId;
		public long	m_resFId;
		public long	m_resGId;
		public long	m_resHId;


	public CUserInfoN()
	{
		// Reset assigns nothing. Every field therefore keeps its Java default until OnRead or a
		// caller sets it: 0 for numbers, null for m_nDataEx and both strings.
		Reset();
	}
	
	public void Reset()
	{
	}
	

	/**
	 * Writes fields in exactly the sequence OnRead reads them. Adding, removing or reordering a
	 * field, or changing which write method a field uses, must be mirrored in OnRead, or every
	 * later field is read from the wrong position.
	 */
	public void	OnWrite(bostream b)
	{
		b.writeUint64(m_cuid);
		
		b.writeUshort(m_0_1_smlBoard);
		b.writeUshort(m_0_2_bigBoard);
		b.writeUshort(m_0_3_zero);
		b.writeUshort(m_0_4_yHua);
		b.writeUshort(m_0_5_rose);
		b.writeUshort(m_0_6_snife);
		b.writeUshort(m_0_7_egg);
		b.writeUshort(m_0_8_strik);
		b.writeUshort(m_0_9_key);
		b.writeUshort(m_0_10_gold);
		b.writeUshort(m_0_11_star);
		b.writeUshort(m_0_12_resA);
		b.writeUshort(m_0_13_resB);
		b.writeUshort(m_0_14_resC);
		b.writeUshort(m_0_15_resD);
		b.writeUshort(m_0_16_resE);
		b.writeUshort(m_0_17_gift);

		b.writeUshort(m_1_1_double);
		b.writeUshort(m_1_2_three);
		b.writeUshort(m_1_3_protected);
		b.writeUshort(m_1_4_rightJoin);
		b.writeUshort(m_1_7_res1F);
		b.writeUshort(m_11_8_closeChat);
		b.writeUshort(m_11_9_closeEmo);
		b.writeUshort(m_1_10_double24);
		b.writeUshort(m_1_11_three24);
		b.writeUshort(m_1_12_protected24);
		b.writeUshort(m_1_13_rightJoin24);
		
		b.writeInt(m_21_5_canEmoTime);
		b.writeInt(m_21_6_canAvTime);
		b.writeInt(m_21_7_resTimeG);
		
		b.writeUint(m_jyTotal);
		b.writeUint(m_mlTotal);
		b.writeUint(m_gzTotal);
		b.writeUint(m_jbTotal);
		b.writeUint(m_resTotal);
		b.writeUint(m_myVirtualId);

		// Writer and reader pass the same limit constant, so changing it on one side only would
		// make them disagree on this field.
		b.writeByteArraybyByte(m_nDataEx,GameConst.MAX_MAXEXDATALEN);
	
		b.writeString2(m_szUserUrl, GameConst.MAX_URLLEN);
		b.writeString2(m_szUserText,GameConst.MAX_USERTEXTLEN);

		b.writeUint64(m_right64);
		
		b.writeInt(m_doubleTimeLeft);
		b.writeInt(m_threeTimeLeft);
		b.writeInt(m_protectedTimeLeft);
		b.writeInt(m_rightJoinTimeLeft);
		b.writeInt(m_resATimeLeft);
		b.writeInt(m_resBTimeLeft);
		b.writeInt(m_resCTimeLeft);
		b.writeInt(m_resDTimeLeft);
		b.writeInt(m_resETimeLeft);
		b.writeInt(m_byCloseChatTimeLeft);
		b.writeInt(m_byCloseEmoTimeLeft);
		
		b.writeUint64(m_beginGameEmoId);
		b.writeUint64(m_winGameEmoId);
		b.writeUint64(m_lostGameEmoId);
		
		b.writeUint64(m_curAvataClothId);
		b.writeUint64(m_curAvataCapId);
		b.writeUint64(m_curAvataShoeId);
		b.writeUint64(m_resFId);
		b.writeUint64(m_resGId);
		b.writeUint64(m_resHId);

	}
	
	/**
	 * Overwrites every field from the stream in OnWrite's order, so the stream must hold a
	 * complete record in that layout.
	 */
	public void OnRead(bistream b)
	{

		m_cuid = b.readUint64();

		m_0_1_smlBoard = b.readUshort();
		m_0_2_bigBoard = b.readUshort();
		m_0_3_zero = b.readUshort();
		m_0_4_yHua = b.readUshort();
		m_0_5_rose = b.readUshort();
		m_0_6_snife = b.readUshort();
		m_0_7_egg = b.readUshort();
		m_0_8_strik = b.readUshort();
		m_0_9_key = b.readUshort();
		m_0_10_gold = b.readUshort();
		m_0_11_star = b.readUshort();
		m_0_12_resA = b.readUshort();
		m_0_13_resB = b.readUshort();
		m_0_14_resC = b.readUshort();
		m_0_15_resD = b.readUshort();
		m_0_16_resE = b.readUshort();
		m_0_17_gift = b.readUshort();

		m_1_1_double = b.readUshort();
		m_1_2_three = b.readUshort();
		m_1_3_protected = b.readUshort();
		m_1_4_rightJoin = b.readUshort();
		m_1_7_res1F = b.readUshort();
		m_11_8_closeChat = b.readUshort();
		m_11_9_closeEmo = b.readUshort();
		m_1_10_double24 = b.readUshort();
		m_1_11_three24 = b.readUshort();
		m_1_12_protected24 = b.readUshort();
		m_1_13_rightJoin24 = b.readUshort();

		m_21_5_canEmoTime = b.readInt();
		m_21_6_canAvTime = b.readInt();
		m_21_7_resTimeG = b.readInt();
		
		m_jyTotal = b.readUint();
		m_mlTotal = b.readUint();
		m_gzTotal = b.readUint();
		m_jbTotal = b.readUint();
		m_resTotal = b.readUint();

		// Uses readUint to match OnWrite's writeUint, even though the field is a long.
		m_myVirtualId = b.readUint();

		// The field is replaced by the array the reader returns; it is not filled in place.
		m_nDataEx = b.readByteArraybyByte(GameConst.MAX_MAXEXDATALEN);

		m_szUserUrl = b.readString2(GameConst.MAX_URLLEN);
		m_szUserText = b.readString2(GameConst.MAX_USERTEXTLEN);

		m_right64 = b.readUint64();
		
		m_doubleTimeLeft = b.readInt();
		m_threeTimeLeft = b.readInt();
		m_protectedTimeLeft = b.readInt();
		m_rightJoinTimeLeft = b.readInt();
		
		m_resATimeLeft = b.readInt();
		m_resBTimeLeft = b.readInt();
		m_resCTimeLeft = b.readInt();
		m_resDTimeLeft = b.readInt();
		m_resETimeLeft = b.readInt();
		
		m_byCloseChatTimeLeft = b.readInt();
		m_byCloseEmoTimeLeft = b.readInt();

		m_beginGameEmoId = b.readUint64();
		m_winGameEmoId = b.readUint64();
		m_lostGameEmoId = b.readUint64();
		
		m_curAvataClothId = b.readUint64();
		m_curAvataCapId = b.readUint64();
		m_curAvataShoeId = b.readUint64();
		
		m_resFId = b.readUint64();
		m_resGId = b.readUint64();
		m_resHId = b.readUint64();
	}
	
  
}
