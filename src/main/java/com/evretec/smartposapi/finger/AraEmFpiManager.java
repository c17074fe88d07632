/*
 * Wraps the fingerprint service's remote helper in plain methods that keep binder errors away from
 * callers. Every public method fetches a fresh helper through getService, forwards its arguments
 * unchanged and returns the service's answer. If the lookup or the call throws RemoteException,
 * the method prints the stack trace and returns a fixed failure value instead: false for booleans,
 * null for strings, arrays and objects, and -1 for ints. The class keeps no state between calls,
 * so it imposes no call order of its own; any ordering, such as capture before reading data, is up
 * to the service.
 */
package com.evretec.smartposapi.finger;

import android.os.RemoteException;

import com.evretec.smartposapi.aidl.ApiServiceFactory;

/**
 * AraEmFpi 管理接口
 *
 */
class AraEmFpiManager {
    private final String tag = "AraEmFpiManager";
    /**
     * Created once when the class loads and handed out by getInstance. The public constructor
     * still allows other instances, which behave the same because the only field is a constant.
     */
    private static final AraEmFpiManager INSTANCE = new AraEmFpiManager();

    public AraEmFpiManager() {
    }


    public static AraEmFpiManager getInstance() {
        return INSTANCE;
    }


    /**
     * Resolves the helper anew on each call. ApiServiceFactory gives the SmartPos API for the
     * FINGER feature, and its getAraEmFpiHelper binder is turned by FingerHelper.Stub.asInterface
     * into either a local object or a proxy. A RemoteException thrown during this lookup is caught
     * by each caller, the same way as one thrown from the call itself.
     */
    private FingerHelper getService() throws RemoteException {
        return FingerHelper.Stub.asInterface(ApiServiceFactory.getInstance().getSmartPosApi(ApiServiceFactory.Feature.FINGER).getAraEmFpiHelper());
    }

    /**
     * 是否准备好
     *
     * @return 是否成功
     */
    public boolean isReady() {
        try {
            // false covers both a service answering not ready and a call that failed with
            // RemoteException; the two are not told apart.
            return getService().isReady();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 是否初始化成功
     *
     * @return true：初始化成功；false：初始化失败
     */
    public boolean isInitialized() {
        try {
            return getService().isInitialized();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取版本号
     *
     * @return 成功：版本号字符串；失败：null
     */
    public String getVersion() {
        try {
            // A null result may come from the service itself or from a failed call.
            return getService().getVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得设备描述符
     *
     * @return 成功：设备描述符；失败：null
     */
    public String getDeviceId() {
        try {
            return getService().getDeviceId();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备信息
     *
     * @return 成功：设备信息；失败：null
     */
    public String getInfo() {
        try {
            return getService().getInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备状态
     *
     * @return 成功：设备状态；失败：null
     */
    public String getStatus() {
        try {
            return getService().getStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取配置
     *
     * @return 成功：配置；失败：null
     */
    public IFingerprintImage getConfig() {
        try {
            // Returns the service's configuration object as received, so it can be altered and
            // passed back through configure.
            return getService().getConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 配置识别器
     *
     * @param configuration 配置
     * @return 成功：结果码；失败：-1
     */
    public int configure(IFingerprintImage configuration) {
        try {
            // A result of -1 means either that the service returned -1 or that the remote call
            // failed.
            return getService().configure(configuration);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 列出模板ID
     *
     * @param what 模板类型
     * @return 成功：ID列表；失败：null
     */
    public int[] listIds(int what) {

        try {
            // what is forwarded unchecked; null means a failed call or a null list from the
            // service.
            return getService().listIds(what);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 校验模板
     *
     * @param templateId  存储器中模板的ID
     * @param templateId2 存储器中另一个模板的ID
     * @param samples     参数
     * @return 成功与否
     */
    public boolean verify(int templateId, int templateId2, int samples) {
        try {
            // Both template IDs and samples go to the service unchanged; no range checks are made
            // here.
            return getService().verify(templateId, templateId2, samples);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 查询搜索
     *
     * @param templateId 模板ID
     * @param startIndex 起始索引
     * @return 成功：查询结果；失败：null
     */
    public int[] queryRecords(int templateId, int startIndex) {
        try {
            // startIndex is passed through as given. Any paging over results by advancing it is
            // left to the caller.
            return getService().queryRecords(templateId, startIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 登记模板到存储器
     *
     * @param templateId 存储器中模板的ID
     * @param data       模板数据
     * @param param      写模板参数
     * @param extraData  附加数据
     * @return 成功与否
     */
    public boolean enrollTemplate(int templateId, byte[] data, byte[] param,
                                  byte[] extraData) {
        try {
            // The three byte arrays are forwarded unchanged; lengths are not checked on this side.
            return getService().enrollTemplate(templateId, data, param, extraData
            );
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 匹配存储器的模板
     *
     * @param templateId 存储器中模板的ID
     * @param data       模板数据
     * @param param      模板参数
     * @param extraData  附加数据
     * @return 成功与否
     */
    public boolean matchTemplate(int templateId, byte[] data, byte[] param,
                                 byte[] extraData) {
        try {
            // Same argument layout as enrollTemplate; a false result also covers a failed call.
            return getService().matchTemplate(templateId, data, param, extraData
            );
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取模板相关key
     *
     * @return 成功：key数据；失败：null
     */
    public byte[] readKeyData() {
        try {
            // The key bytes come straight from the service; this class keeps no copy between
            // calls.
            return getService().readKeyData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取模板raw数据
     *
     * @return 成功：raw数据数据；失败：null
     */
    public byte[] readRawData() {
        try {
            return getService().readRawData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 选择设备
     *
     * @param type 设备类型
     * @return 是否成功
     */
    public boolean selectDevice(int type) {
        try {
            // type is forwarded unchecked; false also means the call failed.
            return getService().selectDevice(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取消操作
     *
     * @return 成功与否
     */
    public boolean cancelOperation() {
        try {
            // As everywhere in this class, a failed call returns false, which is the same value as
            // a refused cancel.
            return getService().cancelOperation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取结果码
     *
     * @return 成功：结果码；失败：-1
     */
    public int getResultCode() {
        try {
            // The service's result codes come back unchanged; -1 is also what a failed call
            // yields.
            return getService().getResultCode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取采集状态
     *
     * @return 成功：状态；失败：-1
     */
    public int getState() {
        try {
            return getService().getState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 获取标志位
     *
     * @return 成功：标志位；失败：null
     */
    public boolean[] getFlags() {
        try {
            // The array is returned as received; null means either a failed call or a null from
            // the service.
            return getService().getFlags();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 读块
     *
     * @param addr      地址
     * @param blockSize 块大小
     * @return blockData 当读取失败时为null
     */
    public byte[] readBlock(int addr, int blockSize) {
        try {
            // addr and blockSize go through unchecked, and the returned array has whatever length
            // the service produced.
            return getService().readBlock(addr, blockSize);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读扇区
     *
     * @param sectorAddr 扇区地址
     * @param sectorSize 扇区大小
     * @return sectorData 当读取失败时为null
     */
    public byte[] readSector(int sectorAddr, int sectorSize) {
        try {
            // Mirrors readBlock, using a sector address and size instead of a block address and
            // size.
            return getService().readSector(sectorAddr, sectorSize);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 编码请求
     *
     * @param request 输入(原始请求数据)
     * @return 成功：编码后的数据；失败：null
     */
    public byte[] encodeRequest(IFingerprintImage request) {
        try {
            // encodeRequest and decodeResponse take the same IFingerprintImage type used by
            // getConfig and configure. The bytes they return come from the service.
            return getService().encodeRequest(request);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解码响应
     *
     * @param response 输入(原始响应数据)
     * @return 成功：解码后的数据；失败：null
     */
    public byte[] decodeResponse(IFingerprintImage response) {
        try {
            return getService().decodeResponse(response);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开始捕获
     *
     * @return 是否成功
     */
    public boolean startCapture() {
        try {
            // This class does not record whether a capture is running, so pairing startCapture
            // with stopCapture is up to the caller.
            return getService().startCapture();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 停止捕获
     *
     * @return 是否成功
     */
    public boolean stopCapture() {
        try {
            return getService().stopCapture();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取传感器类型
     *
     * @return 成功：传感器类型，失败：-1
     */
    public int getSensorType() {
        try {
            // The sensor type comes back from the service as is; -1 also marks a failed call.
            return getService().getSensorType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 获取错误信息
     *
     * @param errCode 错误码
     * @return 成功：错误信息，失败：null
     */
    public String getErrorMessage(int errCode) {
        try {
            // errCode is passed through unchanged. The message text comes from the service, and
            // the result is null when the call fails.
            return getService().getErrorMessage(errCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

}
