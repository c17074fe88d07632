/*
 * Drives a serial device through a native library. openSerialPort powers a GPIO pin for the
 * factory's designated path, opens a file descriptor through native open and wraps it in one input
 * stream and one output stream. The read, write, available and clearBuffer methods all use those
 * streams. closeSerialPort reverses this: it clears the open flag, powers off, closes both streams
 * and then calls native close. Reads need a successful open first or they throw IOException, while
 * writeOnly returns false instead.
 */
package evretec.serialport;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.evretec.k21gpio.K21GpioController;
import com.evretec.smartposapi.serialport.SerialPortBase;
import com.evretec.smartposapi.serialport.SerialPortFactory;
import com.evretec.utils.CloseUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort extends SerialPortBase{

	private final static String TAG = "SerialPort";
	private static final boolean D = true;
	private FileDescriptor mFd;
	private FileInputStream mFileInputStream;
	private FileOutputStream mFileOutputStream;
	private String path;
	/**
	 * Set only after both streams exist; while it is true, openSerialPort returns at once and
	 * ignores the new device and baudrate.
	 */
	private boolean isOpened;
	private String model = Build.MODEL;
	public boolean stopRead = false;
	
	private K21GpioController mK21GpioController = new K21GpioController();
	
	  @Override
	public void closeSerialPort(){
		  isOpened = false;
		  powerOff();
		  CloseUtils.closeIO(mFileInputStream);
		  CloseUtils.closeIO(mFileOutputStream);
		  // Any Exception or Error from the native close is swallowed, so a repeated close or a
		  // close on a never-opened port does not throw.
		  try {
			  close();
		  }catch (Exception  | Error e){

		  }

	}
	
	
	private void powerOn(){
		// Only the factory's designated path is powered: pin 89 is set to 1, then a 100 ms pause
		// before the descriptor is opened.
		if(SerialPortFactory.HSL_SERIAL_PATH.equals(path)){
			 Log.d(TAG,"税控上电");
			mK21GpioController.X990SetGpioValue(89, 1);
			SystemClock.sleep(100);
		}
	}
	
	private void powerOff(){
		if(SerialPortFactory.HSL_SERIAL_PATH.equals(path)){
			 Log.d(TAG,"税控下电");
			mK21GpioController.X990SetGpioValue(89, 0);
		}
	}
	
	@Override
	public boolean openSerialPort(File device, int baudrate) throws SecurityException, IOException{
		Log.d(TAG, "path"+device.getPath());
			if(isOpened){
				return isOpened;
			}
			// The path is stored before powerOn because powerOn and powerOff compare it to decide
			// whether to drive the pin.
			path = device.getPath();
			powerOn();
		mFd = open(device.getAbsolutePath(), baudrate);

		if (mFd == null) {
			Log.e(TAG, "native open returns null");
			// On failure isOpened stays false, and /dev/ttyHSL0 is powered off again.
			powerOff();
			throw new IOException();
		}
		
		// Both streams wrap the single descriptor returned by native open.
		mFileInputStream = new FileInputStream(mFd);
		mFileOutputStream = new FileOutputStream(mFd);
		isOpened = true;  //串口打开标识
		return true;
	}
	public InputStream getInputStream() {
		return mFileInputStream;
	}

	public OutputStream getOutputStream() {
		return mFileOutputStream;
	}



	public void setmFileInputStream(FileInputStream mFileInputStream) {
		this.mFileInputStream = mFileInputStream;
	}



	public void setmFileOutputStream(FileOutputStream mFileOutputStream) {
		this.mFileOutputStream = mFileOutputStream;
	}



	/** 只写，不读 */
	@Override
	public  boolean  writeOnly(byte[] buf) throws IOException {
		
		// Returns false rather than throwing when no output stream has been set by open or the
		// setter.
		if(mFileOutputStream != null){
			mFileOutputStream.write(buf);
			return true;
		}else{
			return false;
		}
        
	}
	
	/** 串口是否打开标识 */
	@Override
	public boolean isOpened(){
		return isOpened;
	}
	
	/** 返回可读的字节数 */
	@Override
	public int available() throws IOException {
		if (mFileInputStream == null)
			throw new IOException("The serial port is not open");
		return mFileInputStream.available();
	}
	/** 读取一个字节数据，并移动到下一个字节数据 */
	@Override
	public int read() throws IOException {
		if (mFileInputStream == null)
			throw new IOException("The serial port is not open");
		return mFileInputStream.read();
	}

	/** 读取数据到buf数组，返回读取的字节数 */
	@Override
	public int read(byte[] buf) throws IOException {
		if (mFileInputStream == null)
			throw new IOException("The serial port is not open");
		return mFileInputStream.read(buf);
	}
    /** 读取最多len个字节数据，从下标off开始存入buf数组 */
	@Override
	public int read(byte[] buf, int off, int len) throws IOException {
		if (mFileInputStream == null)
			throw new IOException("The serial port is not open");
		return mFileInputStream.read(buf, off, len);
	}
	
	/** 清空缓存数据 */
	@Override
	public void clearBuffer() throws IOException{
		if (mFileInputStream == null)
			throw new IOException("The serial port is not open");
		// Discards one byte per call until available reports 0; bytes that arrive after that check
		// stay buffered.
		while (mFileInputStream.available()>0) {
			mFileInputStream.read();
		}
	}

	private static native FileDescriptor open(String dev, int baudrate);

	public native void close();

	static {
		// Runs at class load, so the native open and close are bound before any instance is
		// created.
		System.loadLibrary("evretec_serial_port");
	}

}
