package dkgm.fsquare;

import java.util.Arrays;

/**
 * Rules of the stand-in game server (the real server is not available); not part of the app.
 * Works in the server frame, board[row][col] with 0 empty and role+1 a colour. Server seat 0
 * starts at [0][0], 1 at [19][0], 2 at [19][19], 3 at [0][19] (the cell each client turns to its
 * own [19][0] in selfView.SetChessInBord). The legal-move test is the client's own
 * (selfView.GetChessCanInSite, IsFindClew5, TestDownBord).
 */
public class StandInRules {
	public final byte[][] board = new byte[20][20];
	public byte[][] firstMask;
	private final int[] m_role;
	private final boolean[][] m_hand = new boolean[4][21];
	// the 8 orientations of every stoneData piece, packed top-left, and their width and height
	private static final byte[][][][] m_Orient = new byte[21][8][][];
	private static final int[][][] m_Size = new int[21][8][2];
	private static final int[][] m_Corner = { { 0, 0 }, { 19, 0 }, { 19, 19 }, { 0, 19 } };

	static {
		for (int p = 0; p < 21; p++) {
			byte[][] m = new byte[5][5];
			for (int i = 0; i < 25; i++)
				m[i / 5][i % 5] = stoneData.m_ChessData[p][i];
			for (int k = 0; k < 8; k++) {
				m_Orient[p][k] = m;
				for (int i = 0; i < 5; i++)
					for (int j = 0; j < 5; j++)
						if (m[i][j] != 0) {
							m_Size[p][k][0] = Math.max(m_Size[p][k][0], j + 1);
							m_Size[p][k][1] = Math.max(m_Size[p][k][1], i + 1);
						}
				m = turn(m, k == 3);
			}
		}
	}

	// m turned a quarter ([r][c] to [c][4-r]) or mirrored left-right, then packed top-left
	private static byte[][] turn(byte[][] m, boolean flip) {
		byte[][] t = new byte[5][5];
		int top = 4, left = 4;
		for (int pass = 0; pass < 2; pass++)
			for (int i = 0; i < 5; i++)
				for (int j = 0; j < 5; j++) {
					int r = flip ? i : j, c = flip ? 4 - j : 4 - i;
					if (m[i][j] == 0)
						continue;
					if (pass == 0) {
						top = Math.min(top, r);
						left = Math.min(left, c);
					} else
						t[r - top][c - left] = 1;
				}
		return t;
	}

	public StandInRules(int[] role) {
		m_role = role;
		for (boolean[] h : m_hand)
			Arrays.fill(h, true);
	}

	public int pieceOf(int seat, byte[][] mask, int w, int h) {
		for (int p = 0; p < 21; p++)
			for (int k = 0; k < 8 && m_hand[seat][p]; k++)
				if (m_Size[p][k][0] == w && m_Size[p][k][1] == h && Arrays.deepEquals(m_Orient[p][k], mask))
					return p;
		return -1;
	}

	private boolean is(int r, int c, byte v) {
		return r >= 0 && r < 20 && c >= 0 && c < 20 && board[r][c] == v;
	}

	// inside the board, no overlap, no edge contact with own colour; the first piece covers the
	// seat's corner, later ones touch own colour at a corner
	public boolean legal(int seat, int x, int y, byte[][] mask, int w, int h) {
		if (x < 0 || y < 0 || x + w > 20 || y + h > 20)
			return false;
		byte own = (byte) (m_role[seat] + 1);
		int[] cn = m_Corner[seat];
		boolean first = board[cn[0]][cn[1]] != own, touch = false;
		for (int i = 0; i < h; i++)
			for (int j = 0; j < w; j++) {
				int r = y + i, c = x + j;
				if (mask[i][j] == 0)
					continue;
				if (board[r][c] != 0 || is(r - 1, c, own) || is(r + 1, c, own) || is(r, c - 1, own) || is(r, c + 1, own))
					return false;
				touch |= first ? r == cn[0] && c == cn[1]
						: is(r - 1, c - 1, own) || is(r - 1, c + 1, own) || is(r + 1, c - 1, own) || is(r + 1, c + 1, own);
			}
		return touch;
	}

	public void place(int seat, int piece, int x, int y, byte[][] mask) {
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				if (mask[i][j] != 0)
					board[y + i][x + j] = (byte) (m_role[seat] + 1);
		m_hand[seat][piece] = false;
	}

	// leaves firstMask as it was
	public boolean canMove(int seat) {
		byte[][] m = firstMask;
		boolean can = firstMove(seat) != null;
		firstMask = m;
		return can;
	}

	// tries the pieces from the last (largest) down, each orientation, rows then columns
	public int[] firstMove(int seat) {
		for (int p = 20; p >= 0; p--)
			for (int k = 0; k < 8 && m_hand[seat][p]; k++)
				for (int y = 0; y < 20; y++)
					for (int x = 0; x < 20; x++)
						if (legal(seat, x, y, m_Orient[p][k], m_Size[p][k][0], m_Size[p][k][1])) {
							firstMask = m_Orient[p][k];
							return new int[] { p, x, y, m_Size[p][k][0], m_Size[p][k][1] };
						}
		firstMask = null;
		return null;
	}

	public int squaresLeft(int seat) {
		int n = 0;
		for (int p = 0; p < 21; p++)
			for (int i = 0; i < 25 && m_hand[seat][p]; i++)
				n += stoneData.m_ChessData[p][i];
		return n;
	}
}
