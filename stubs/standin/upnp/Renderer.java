// Stand-in for a UPnP/DLNA media renderer (a device, not rebuilt): what the older app's player casts to through
// view.dlna.MediaCtrlInterface. It runs its own served UPnP stack (org.jupnp, relocated to org.fourthline.cling) on
// the loopback interface and announces a MediaRenderer device whose AVTransport keeps the URI it is given and its
// transport state (play, pause, stop, seek, the position running while it plays) and whose RenderingControl keeps
// volume and mute. It plays nothing: a renderer is a device.
package standin.upnp;

import org.fourthline.cling.DefaultUpnpServiceConfiguration;
import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.binding.annotations.AnnotationLocalServiceBinder;
import org.fourthline.cling.model.DefaultServiceManager;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.LocalService;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.UnsignedIntegerTwoBytes;
import org.fourthline.cling.support.avtransport.AVTransportException;
import org.fourthline.cling.support.avtransport.AbstractAVTransportService;
import org.fourthline.cling.support.model.DeviceCapabilities;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.StorageMedium;
import org.fourthline.cling.support.model.TransportAction;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportSettings;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.renderingcontrol.AbstractAudioRenderingControl;
import org.fourthline.cling.support.renderingcontrol.RenderingControlException;
import org.fourthline.cling.transport.impl.NetworkAddressFactoryImpl;
import org.fourthline.cling.transport.impl.jetty.JettyStreamClientImpl;
import org.fourthline.cling.transport.impl.jetty.StreamClientConfigurationImpl;
import org.fourthline.cling.transport.spi.NetworkAddressFactory;
import org.fourthline.cling.transport.impl.ServletStreamServerConfigurationImpl;
import org.fourthline.cling.transport.impl.ServletStreamServerImpl;
import org.fourthline.cling.transport.spi.ServletContainerAdapter;
import org.fourthline.cling.transport.spi.StreamClient;
import org.fourthline.cling.transport.spi.StreamServer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import javax.servlet.Servlet;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public final class Renderer {

    private final UpnpService upnp;
    private volatile String uri = "";
    private volatile TransportState state = TransportState.NO_MEDIA_PRESENT;
    private volatile long position, since;   // ms played before `since` (when it last started playing)
    private volatile int volume = 50;
    private volatile boolean mute;

    private Renderer(String name) throws Exception {
        upnp = new UpnpServiceImpl(new DefaultUpnpServiceConfiguration(freePort(), 0, false) {   // port 0 would be announced as such
            @Override
            public StreamClient createStreamClient() {
                return new JettyStreamClientImpl(new StreamClientConfigurationImpl(getSyncProtocolExecutorService()));
            }

            @Override
            public StreamServer createStreamServer(NetworkAddressFactory addresses) {
                // its own HTTP server: the app's UPnP stack in this process has the shared one
                return new ServletStreamServerImpl(new ServletStreamServerConfigurationImpl(new OwnJetty(), addresses.getStreamListenPort()));
            }

            @Override
            protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
                return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
                    @Override
                    protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                        return iface.isUp() && iface.isLoopback();
                    }

                    @Override
                    protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                        return address instanceof Inet4Address && address.isLoopbackAddress();
                    }
                };
            }
        });
        upnp.startup();
        AnnotationLocalServiceBinder binder = new AnnotationLocalServiceBinder();
        @SuppressWarnings("unchecked")
        LocalService<Transport> transport = binder.read(AbstractAVTransportService.class);
        transport.setManager(new DefaultServiceManager<Transport>(transport, Transport.class) {
            @Override
            protected Transport createServiceInstance() {
                return new Transport();
            }
        });
        @SuppressWarnings("unchecked")
        LocalService<Rendering> rendering = binder.read(AbstractAudioRenderingControl.class);
        rendering.setManager(new DefaultServiceManager<Rendering>(rendering, Rendering.class) {
            @Override
            protected Rendering createServiceInstance() {
                return new Rendering();
            }
        });
        upnp.getRegistry().addDevice(new LocalDevice(new DeviceIdentity(new UDN(UUID.nameUUIDFromBytes(("renderer:" + name).getBytes(StandardCharsets.UTF_8)))),
                new UDADeviceType("MediaRenderer", 1),
                new DeviceDetails(name, new ManufacturerDetails("Stand-in"), new ModelDetails("Renderer", "A UPnP media renderer", "1")),
                new LocalService[] {transport, rendering}));
    }

    private static int freePort() throws java.io.IOException {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** Starts the renderer's UPnP stack on loopback and announces it under that name. */
    public static Renderer start(String name) throws Exception {
        return new Renderer(name);
    }

    public void stop() {
        upnp.shutdown();
    }

    public String uri() {
        return uri;
    }

    public TransportState state() {
        return state;
    }

    public int volume() {
        return volume;
    }

    private long played() {
        return state == TransportState.PLAYING ? position + System.currentTimeMillis() - since : position;
    }

    private void go(TransportState next) {
        position = played();
        since = System.currentTimeMillis();
        state = next;
    }

    /** A Jetty server of the renderer's own for its UPnP servlet. */
    private static final class OwnJetty implements ServletContainerAdapter {
        private final Server server = new Server();

        @Override
        public void setExecutorService(ExecutorService executorService) {
        }

        @Override
        public int addConnector(String host, int port) throws IOException {
            ServerConnector connector = new ServerConnector(server);
            connector.setHost(host);
            connector.setPort(port);
            connector.open();
            server.addConnector(connector);
            return connector.getLocalPort();
        }

        @Override
        public void registerServlet(String contextPath, Servlet servlet) {
            ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
            context.setContextPath(contextPath);
            context.addServlet(new ServletHolder(servlet), "/*");
            server.setHandler(context);
        }

        @Override
        public void startIfNotRunning() {
            try {
                if (!server.isStarted() && !server.isStarting()) {
                    server.start();
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void stopIfRunning() {
            try {
                server.stop();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final class Transport extends AbstractAVTransportService {

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[] {new UnsignedIntegerFourBytes(0)};
        }

        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes id, String currentURI, String metaData) {
            uri = currentURI == null ? "" : currentURI;
            position = 0;
            state = uri.isEmpty() ? TransportState.NO_MEDIA_PRESENT : TransportState.STOPPED;
        }

        /**
         * The next URI is ignored in this stub, whereas a UPnP renderer keeps it and moves on to
         * it when the current media ends.
         */
        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes id, String nextURI, String metaData) {
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes id) {
            return new MediaInfo(uri, "");
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes id) {
            return new TransportInfo(state);
        }

        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes id) {
            String at = ModelUtil.toTimeString(played() / 1000);
            // Track duration is always "00:00:00" here, and relative and absolute time both give
            // the same elapsed time, where a renderer reports the length of the media it plays.
            return new PositionInfo(0, "00:00:00", uri, at, at);
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes id) {
            return new DeviceCapabilities(new StorageMedium[] {StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes id) {
            return new TransportSettings();
        }

        @Override
        public void stop(UnsignedIntegerFourBytes id) {
            go(TransportState.STOPPED);
            position = 0;
        }

        @Override
        public void play(UnsignedIntegerFourBytes id, String speed) throws AVTransportException {
            if (uri.isEmpty()) {
                throw new AVTransportException(701, "no media to play");
            }
            go(TransportState.PLAYING);
        }

        @Override
        public void pause(UnsignedIntegerFourBytes id) {
            go(TransportState.PAUSED_PLAYBACK);
        }

        @Override
        public void record(UnsignedIntegerFourBytes id) throws AVTransportException {
            throw new AVTransportException(711, "a renderer does not record");
        }

        /**
         * The unit is ignored in this stub and the target is always read as an "H:MM:SS" time,
         * whereas AVTransport Seek also takes other units such as a track number.
         */
        @Override
        public void seek(UnsignedIntegerFourBytes id, String unit, String target) {
            position = ModelUtil.fromTimeString(target) * 1000;
            since = System.currentTimeMillis();
        }

        /**
         * Next and Previous do nothing in this stub, where a renderer would move to another track.
         */
        @Override
        public void next(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void previous(UnsignedIntegerFourBytes id) {
        }

        /**
         * The play mode is not kept in this stub, so a later GetTransportSettings still reports
         * the default settings.
         */
        @Override
        public void setPlayMode(UnsignedIntegerFourBytes id, String newPlayMode) {
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes id, String newRecordQualityMode) {
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes id) {
            return state == TransportState.PLAYING
                    ? new TransportAction[] {TransportAction.Stop, TransportAction.Pause, TransportAction.Seek}
                    : new TransportAction[] {TransportAction.Play, TransportAction.Stop, TransportAction.Seek};
        }
    }

    private final class Rendering extends AbstractAudioRenderingControl {

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[] {getDefaultInstanceID()};
        }

        @Override
        public boolean getMute(UnsignedIntegerFourBytes id, String channel) {
            return mute;
        }

        @Override
        public void setMute(UnsignedIntegerFourBytes id, String channel, boolean desiredMute) {
            mute = desiredMute;
        }

        @Override
        public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes id, String channel) {
            return new UnsignedIntegerTwoBytes(volume);
        }

        @Override
        public void setVolume(UnsignedIntegerFourBytes id, String channel, UnsignedIntegerTwoBytes desiredVolume)
                throws RenderingControlException {
            long v = desiredVolume.getValue();
            if (v > 100) {
                throw new RenderingControlException(402, "volume out of range");
            }
            volume = (int) v;
        }

        @Override
        protected org.fourthline.cling.support.model.Channel[] getCurrentChannels() {
            return new org.fourthline.cling.support.model.Channel[] {org.fourthline.cling.support.model.Channel.Master};
        }
    }
}
