/*
 * Encodes sections into a CSharedBuffer and decodes them in the same order, using the buffer's
 * position as the cursor. AddSection appends through MemWriteBytes, so the buffer must be in
 * writing mode. NextSection and its typed variants read from wherever the position stands, which
 * lets callers such as CSerie and CDataBrowser peek, rewind or jump before reading.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Sequenza di sezioni in un CSharedBuffer, lette in ordine dalla posizione del buffer.
 * Formato: 1, nome, valore (info) oppure 2, GUID, dati (data); le stringhe e i dati con la
 * lunghezza (int) davanti. Il tappo 0 chiude la sequenza.
 */
public class CSorgente {
	private static final byte INFO = 1;
	private static final byte DATA = 2;

	private CSharedBuffer m_buffer;

	public CSorgente(CSharedBuffer buffer) {
		m_buffer = buffer;
	}

	public CSharedBuffer GetBuffer() {
		return m_buffer;
	}

	public void AddSection(CSection oCSection) throws ExpException {
		ByteBuffer oBB;
		if (oCSection instanceof CInfoSection) {
			CInfoSection oInfo = (CInfoSection) oCSection;
			byte[] abName = oInfo.GetInfoName().getBytes(StandardCharsets.UTF_8);
			byte[] abValue = oInfo.GetInfoValue().getBytes(StandardCharsets.UTF_8);
			// The 9 bytes are the type byte and two int lengths; for example, name "n" and value
			// "3" take 11 bytes.
			oBB = ByteBuffer.allocate(9 + abName.length + abValue.length);
			oBB.put(INFO).putInt(abName.length).put(abName).putInt(abValue.length).put(abValue);
		} else {
			CDataSection oData = (CDataSection) oCSection;
			// The 21 bytes are the type byte, the 16-byte GUID and the int length; one byte of
			// data gives 22.
			oBB = ByteBuffer.allocate(21 + oData.m_abData.length);
			oBB.put(DATA).putLong(oData.m_GUID.m_lMostSig).putLong(oData.m_GUID.m_lLeastSig);
			oBB.putInt(oData.m_abData.length).put(oData.m_abData);
		}
		// -1 writes the whole array, and MemWriteBytes keeps a zero byte after it, so the sequence
		// stays terminated after every append.
		m_buffer.MemWriteBytes(oBB.array(), -1);
	}

	// null al tappo
	public CSection NextSection() throws ExpException {
		// Reading the terminator also moves past it, so a further call fails in the buffer with
		// ExpException.
		byte bType = m_buffer.MemReadBytes(1)[0];
		// Java evaluates the arguments left to right, so the name is read before the value, as
		// AddSection wrote them.
		if (bType == INFO)
			return new CInfoSection(ReadString(), ReadString());
		if (bType == DATA) {
			ByteBuffer oBB = ByteBuffer.wrap(m_buffer.MemReadBytes(16));
			// The two getLong calls run in order, most significant half first.
			CGUID oGuid = new CGUID(oBB.getLong(), oBB.getLong());
			// A negative length, or one past the end, makes the buffer throw ExpException.
			return new CDataSection(oGuid, m_buffer.MemReadBytes(ReadInt()));
		}
		// Zero is the terminator byte that the buffer keeps after the data.
		if (bType == 0)
			return null;
		throw new ExpException("CSorgente.NextSection: tipo di sezione sconosciuto " + bType);
	}

	public CInfoSection NextInfoSection() throws IllegalArgumentException, ExpException {
		CSection oCSection = NextSection();
		if (!(oCSection instanceof CInfoSection))
			throw new IllegalArgumentException("CSorgente.NextInfoSection: la sezione non e' info");
		return (CInfoSection) oCSection;
	}

	// la prossima sezione deve essere di dati, marcata con guid
	public CDataSection NextDataSection(CGUID guid) throws IllegalArgumentException, ExpException {
		CSection oCSection = NextSection();
		if (!(oCSection instanceof CDataSection))
			throw new IllegalArgumentException("CSorgente.NextDataSection: la sezione non e' dati");
		CGUID oGuid = ((CDataSection) oCSection).m_GUID;
		if (oGuid.m_lMostSig != guid.m_lMostSig || oGuid.m_lLeastSig != guid.m_lLeastSig)
			throw new IllegalArgumentException("CSorgente.NextDataSection: GUID non corretto");
		return (CDataSection) oCSection;
	}

	private int ReadInt() throws ExpException {
		return ByteBuffer.wrap(m_buffer.MemReadBytes(4)).getInt();
	}

	private String ReadString() throws ExpException {
		// Each string is read as an int length followed by that many UTF-8 bytes, the same
		// encoding AddSection writes.
		return new String(m_buffer.MemReadBytes(ReadInt()), StandardCharsets.UTF_8);
	}
}
