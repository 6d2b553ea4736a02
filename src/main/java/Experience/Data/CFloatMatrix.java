/*
 * Holds a named float matrix stored row by row in m_values and written as one data section tagged
 * CGUID_CFloatMatrix. DataOutputStream and DataInputStream fix the layout: modified-UTF name and
 * value, then two big-endian ints for rows and columns, then the floats. ToSorgente and
 * FromSorgente must keep this order.
 */
package Experience.Data;

import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.IExpSerializable;
import Experience.Lib.Util.Codes4CDataSections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Griglia di float (per righe), con nome e valore come nodo di una CSerie.
 */
public class CFloatMatrix implements IExpSerializable {
	public String m_name = "";
	public String m_value = "";
	public int m_numRows;
	public int m_numCols;
	public float[] m_values = new float[0];

	public CFloatMatrix() {
	}

	// una sezione dati: nome, valore, righe, colonne, valori
	public void ToSorgente(CSorgente oCSorgente) throws ExpException {
		ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
		DataOutputStream oOut = new DataOutputStream(oBytes);
		try {
			oOut.writeUTF(m_name);
			oOut.writeUTF(m_value);
			oOut.writeInt(m_numRows);
			oOut.writeInt(m_numCols);
			// m_values is written as it stands, so its length must equal m_numRows times m_numCols
			// for FromSorgente to read it back.
			for (float f : m_values)
				oOut.writeFloat(f);
		} catch (IOException e) {
			throw new ExpException("CFloatMatrix.ToSorgente: " + e.getMessage());
		}
		oCSorgente.AddSection(new CDataSection(Codes4CDataSections.CGUID_CFloatMatrix, oBytes.toByteArray()));
	}

	public void FromSorgente(CSorgente oCSorgente) throws IllegalArgumentException, ExpException {
		CDataSection oSection = oCSorgente.NextDataSection(Codes4CDataSections.CGUID_CFloatMatrix);
		DataInputStream oIn = new DataInputStream(new ByteArrayInputStream(oSection.m_abData));
		try {
			m_name = oIn.readUTF();
			m_value = oIn.readUTF();
			m_numRows = oIn.readInt();
			m_numCols = oIn.readInt();
			// The array size comes from the stored counts: 3 rows and 4 columns give 12 floats,
			// which is 48 bytes after the header.
			m_values = new float[m_numRows * m_numCols];
			for (int i = 0; i < m_values.length; i++)
				m_values[i] = oIn.readFloat();
		} catch (IOException e) {
			// An IOException here means the section ended before the stored counts said it would.
			throw new ExpException("CFloatMatrix.FromSorgente: sezione troncata");
		}
	}

	public void GetTable(CSerializableTable table) {
	}
}
