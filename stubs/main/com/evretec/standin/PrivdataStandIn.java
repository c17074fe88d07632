/*
 * Stand-in for the API service app's private data store: records kept in memory by title.
 */
package com.evretec.standin;

import com.evretec.smartposapi.privdata.PrivdataClient;
import com.evretec.smartposapi.privdata.PrivdataHelper;
import com.evretec.smartposapi.privdata.PrivdataRecord;

import java.util.LinkedHashMap;
import java.util.Map;

class PrivdataStandIn extends PrivdataHelper.PrivdataHelperStub {
    private final Map<String, PrivdataRecord> records = new LinkedHashMap<>();

    @Override
    public synchronized PrivdataRecord[] getRecords() {
        return records.values().toArray(new PrivdataRecord[0]);
    }

    @Override
    public synchronized int saveRecord(PrivdataRecord record, String sourceFile) {
        if (record == null) {
            return PrivdataClient.STATUS_FAILED;
        }
        records.put(record.title, record);
        return PrivdataClient.STATUS_OK;
    }

    @Override
    public synchronized int deleteRecord(String id) {
        return records.remove(id) != null ? PrivdataClient.STATUS_OK : PrivdataClient.STATUS_FAILED;
    }

    @Override
    public synchronized int updateRecord(PrivdataRecord record) {
        if (record == null || !records.containsKey(record.title)) {
            return PrivdataClient.STATUS_FAILED;
        }
        records.put(record.title, record);
        return PrivdataClient.STATUS_OK;
    }
}
