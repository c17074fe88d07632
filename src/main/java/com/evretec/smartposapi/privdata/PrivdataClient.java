/*
 * Gives app code one shared entry point for reading, saving, deleting and updating PrivdataRecord
 * entries held by a remote service. Each call fetches a fresh PrivdataHelper binding and forwards
 * the arguments unchanged. Any exception becomes a null array or STATUS_FAILED instead of being
 * thrown.
 */
package com.evretec.smartposapi.privdata;

import android.os.RemoteException;

import com.evretec.smartposapi.aidl.ApiServiceFactory;

public class PrivdataClient {

    /**
     * Result codes for saveRecord, deleteRecord and updateRecord; this class itself only ever
     * returns STATUS_FAILED, and any other value comes from the service.
     */
    public static int STATUS_OK=0;

    public static int STATUS_FAILED=1;

    public static int STATUS_RESERVED_2=2;

    public static int STATUS_RESERVED_3=3;

    private static final PrivdataClient INSTANCE=new PrivdataClient();

    public static PrivdataClient getInstance() {
        return INSTANCE;
    }

    /**
     * The helper is looked up again on every call, so nothing is cached. If the service hands back
     * a null binder, asInterface yields null and the caller's method call throws a
     * NullPointerException, which the catch blocks below treat as failure.
     */
    private PrivdataHelper getHelper() throws RemoteException {
        return PrivdataHelper.PrivdataHelperStub.asInterface(
                ApiServiceFactory.getInstance().getSmartPosApi(ApiServiceFactory.Feature.PRIV_DATA).getPrivdataHelper());
    }

    private PrivdataClient() {

    }

    /**
     * 获取所有的tms涉密数据
     *
     * @return 所有记录，失败时为null
     */
    public PrivdataRecord[] getRecords() {

        try {
            return getHelper().getRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存tms数据
     *
     * @param record 要保存的记录
     * @param sourceFile 源文件
     * @return 结果编码
     */
    public int saveRecord(PrivdataRecord record, String sourceFile) {
        try {
            return getHelper().saveRecord(record, sourceFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return STATUS_FAILED;
    }

    /**
     * 删除tms数据
     *
     * @param id tms数据标识
     * @return 结果编码
     */
    public int deleteRecord(String id) {
        try {
            return getHelper().deleteRecord(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return STATUS_FAILED;
    }

    /**
     * 更新tms数据
     *
     * @param record 要更新的tms数据
     * @return 结果编码
     */
    public int updateRecord(PrivdataRecord record) {
        try {
            return getHelper().updateRecord(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return STATUS_FAILED;
    }

}
