package Experience.Lib;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Lib.Exceptions.ExpException;

import java.util.Arrays;

/**
 * Buffer sopra i byte di un CSorgenteHandle: i dati seguiti da un byte 0 (il tappo), che
 * GetSize conta. Le scritture allungano i byte dell'handle.
 */
public class CSharedBuffer {
	public static final int BufferModeReading = 0;
	public static final int BufferModeWriting = 1;

	private CSorgenteHandle m_handle;
	private boolean m_bWritable;
	private int m_iMode;
	private int m_iPos = 0;

	CSharedBuffer(CSorgenteHandle handle, boolean bWritable) {
		m_handle = handle;
		if (handle.m_abBuffer == null || handle.m_abBuffer.length == 0)
			handle.m_abBuffer = new byte[1];
		m_bWritable = bWritable;
		m_iMode = bWritable ? BufferModeWriting : BufferModeReading;
	}

	public CSorgenteHandle GetBufHandle() {
		return m_handle;
	}

	// dati piu' il tappo
	public int GetSize() {
		return m_handle.m_abBuffer.length;
	}

	public int GetPos() {
		return m_iPos;
	}

	public void SetPos(int pos, int mode) throws ExpException {
		if (pos < 0 || pos >= GetSize() || (mode == BufferModeWriting && !m_bWritable))
			throw new ExpException("CSharedBuffer.SetPos: posizione o modo non validi");
		m_iPos = pos;
		m_iMode = mode;
	}

	public byte[] GetBytes(int count, int pos) throws ExpException {
		if (pos < 0 || count < 0 || pos + count > GetSize())
			throw new ExpException("CSharedBuffer.GetBytes: oltre la fine del buffer");
		return Arrays.copyOfRange(m_handle.m_abBuffer, pos, pos + count);
	}

	// legge count byte dalla posizione corrente, che avanza
	public byte[] MemReadBytes(int count) throws ExpException {
		byte[] ab = GetBytes(count, m_iPos);
		m_iPos += count;
		return ab;
	}

	/**
	 * Scrive alla posizione corrente count byte di ab; count < 0 conta dalla fine: -1 tutti,
	 * -2 tutti meno l'ultimo (il tappo di un buffer letto con GetBytes(GetSize(), 0)).
	 */
	public void MemWriteBytes(byte[] ab, int count) throws ExpException {
		if (!m_bWritable || m_iMode != BufferModeWriting)
			throw new ExpException("CSharedBuffer.MemWriteBytes: buffer non in scrittura");
		int iCount = count < 0 ? ab.length + 1 + count : count;
		byte[] abOld = m_handle.m_abBuffer;
		// si allunga: copyOf mette a 0 il nuovo tappo
		if (m_iPos + iCount + 1 > abOld.length)
			m_handle.m_abBuffer = Arrays.copyOf(abOld, m_iPos + iCount + 1);
		System.arraycopy(ab, 0, m_handle.m_abBuffer, m_iPos, iCount);
		m_iPos += iCount;
	}
}
