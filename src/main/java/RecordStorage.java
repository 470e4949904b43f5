/*
 * Saves and loads state as a single record in a device record store. save deletes the whole store,
 * reopens it empty and adds one record built by writeState. loadFromStore opens the store, passes
 * the first record its enumeration returns to readState, and closes the store again. readState and
 * writeState define the byte layout, here an int followed by a UTF string, and subclasses can
 * override them.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStorage extends GameContext
{


    public RecordStorage()
    {
    }


    private static final String RECORD_STORE = "3DR.KAPRIZ";
    
    
    public static void deleteStore()
    {
        // Deleting a store that does not exist throws, and that exception is ignored.
        try{ RecordStore.deleteRecordStore(RECORD_STORE); }
        catch (RecordStoreException rse) {}
    }
    
    
    public final boolean loadFromStore()
    {
        RecordStore rs = null;
        try
        {
            // true creates an empty store if none exists; with no records, nothing is read and the
            // load still returns true.
            rs = RecordStore.openRecordStore(RECORD_STORE, true);
            RecordEnumeration res = rs.enumerateRecords(null, null, false);
            if (res.hasNextElement())
            {
                byte[] in = res.nextRecord();
                ByteArrayInputStream bin = new ByteArrayInputStream(in);
                DataInputStream din = new DataInputStream(bin);
                
                readState(din);
                
                try { din.close(); bin.close(); } catch(IOException ioe) {}
            }
            rs.closeRecordStore();
        }
        catch (RecordStoreException rse)
        {
            // Any store error closes and deletes the store, so the next load starts empty, and the
            // method returns false.
            try { if (rs != null) rs.closeRecordStore(); } catch (RecordStoreException e) {}
            deleteStore();
            return false;
        }
        return true;
    }


    public void readState(DataInputStream din)
    {
      try
      {
        // Both values are read and discarded; the read order must match the write order in
        // writeState.
        din.readInt();
        din.readUTF();
      }
      catch (IOException ioe) {}
    }
    
    
    public void writeState(DataOutputStream dout)
    { 
      try
      {
        dout.writeInt(0);
        dout.writeUTF("zero");
      }
      catch (IOException ioe) {}
    }
    


    public final boolean save()
    {
        // Deleting first leaves exactly one record after a successful save.
        deleteStore();
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(RECORD_STORE, true);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            
            DataOutputStream dout = new DataOutputStream(bout);
            
            // IOExceptions from writing or closing are caught here, so whatever bytes were written
            // are still stored.
            try { writeState(dout); dout.close(); bout.close(); } catch(IOException ioe) {}
            
            byte[] out = bout.toByteArray();
            rs.addRecord(out, 0, out.length);
            rs.closeRecordStore();
        }
        catch (RecordStoreException rse)
        {
            try { if (rs != null) rs.closeRecordStore(); } catch (RecordStoreException e) {}
            return false;
        }    
        return true;
    }

}
