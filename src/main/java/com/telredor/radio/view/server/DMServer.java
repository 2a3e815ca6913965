package com.telredor.radio.view.server;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;

import org.fourthline.cling.binding.annotations.AnnotationLocalServiceBinder;
import org.fourthline.cling.model.DefaultServiceManager;
import org.fourthline.cling.model.ValidationException;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.LocalService;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDN;

/**
 * Builds a UPnP MediaServer LocalDevice that exposes MediaDirectoryService, and starts a
 * MediaService on a fixed port.
 */
public class DMServer {

	private LocalDevice localDevice;
	/**
	 * Static, so it is shared by all instances and each constructor overwrites it.
	 */
	private static MediaService mediaService;
	private static final String LOGTAG = "GNaP-MediaServer";
	private static InetAddress localAddress;
	/**
	 * The port given to MediaService and also reported by getAddress.
	 */
	private static final int port = 8192;
	private static final String deviceType = "MediaServer";
	private static final int version = 1;
	/**
	 * Built from a constant name, so every instance announces the same device identity.
	 */
	private UDN udn = new UDN(LOGTAG);

	/**
	 * Creates a new instance of this class and starts the media service.
	 * 
	 * @throws ValidationException
	 */
	public DMServer(InetAddress localAddress) throws ValidationException {
		// Create basic properties of this device
		DeviceType type = new UDADeviceType(deviceType, version);
		DeviceDetails details = new DeviceDetails(Build.MODEL,
				new ManufacturerDetails(Build.MANUFACTURER), new ModelDetails(
						"GNaP", "GNaP MediaServer for Android", "v" + version));
		// The binder reads the annotated MediaDirectoryService, and the manager instantiates that
		// class to handle its actions.
		LocalService service = new AnnotationLocalServiceBinder()
				.read(MediaDirectoryService.class);
		service.setManager(new DefaultServiceManager<MediaDirectoryService>(
				service, MediaDirectoryService.class));

		// Create an SSDP description for this device.
		localDevice = new LocalDevice(new DeviceIdentity(udn), type, details,
				service);
		DMServer.localAddress = localAddress;
		// If the server cannot start, the error is printed and construction fails.
		// mediaService then keeps any earlier value.
		try {
			mediaService = new MediaService(port);
		} catch (IOException ioe) {
			System.err.println("Couldn't start server:\n" + ioe);
			throw new ValidationException("Couldn't start server", ioe);
		}
	}

	/**
	 * Get this server's local device descriptor object.
	 * 
	 * @return the local device
	 */
	public LocalDevice getDevice() {
		return localDevice;
	}

	/**
	 * 对外提供的本地IP地址及端口号，可拼凑成完整的文件下载路径
	 */
	public String getAddress() {
		return localAddress.getHostAddress() + ":" + port;
	}
	
	/**
	 * Does nothing when no server was ever started.
	 */
	public static void stopMediaService(){
		if (mediaService != null){
			mediaService.stop();
		}
	}
}
