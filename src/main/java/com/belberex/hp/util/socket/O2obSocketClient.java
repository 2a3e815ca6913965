/*
 * Manages one TCP connection through Apache MINA and turns its events into string callbacks on a
 * ClientMsgListener. newInstance replaces the static instance, and connectServer opens the
 * connection on a background thread and stores the session once the connect completes. sendData
 * then writes strings as raw bytes over that session, and closeSocket tears it down. Incoming
 * buffers are decoded as UTF-8 text. Connection success is reported as an ordinary message;
 * failures go through the error callback after the retry limit when the session cannot be
 * obtained.
 */
package com.belberex.hp.util.socket;

import android.util.Log;

import com.belberex.hp.util.O2obCommonValues;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * TCP client built on MINA. Server text and SETUP_CLIENT_SUCCESS arrive through
 * ClientMsgListener.handleMessage, SETUP_CLIENT_FAIL through handleErrorMessage.
 */
public class O2obSocketClient {
    private static final String TAG = "O2obSocketClient";

    private String             mHost;
    private int                mPort;
    /**
     * Null until a connect completes with a session, and null again after closeSocket; sendData
     * writes through it, so it must only be called once the connection is up.
     */
    private IoSession          mClientChannel;
    /**
     * Recreated by each connectServer call, and disposed after a failed attempt, on a caught
     * session exception and in closeSocket.
     */
    private NioSocketConnector connector;
    private ConnectFuture      connectFuture;
    /**
     * Only the retry branch changes it and nothing resets it, so the limit spans the whole
     * lifetime of the instance.
     */
    private int count = 0; // 连接服务端尝试的次数

    public interface ClientMsgListener {
        void handleMessage(String hotMsg);

        void handleErrorMessage(String errorMsg);
    }

    /**
     * Holds the instance most recently built by newInstance; closeSocket sets it to null, while
     * callers keep their own reference.
     */
    private static O2obSocketClient mSocketClient = null;

    private ClientMsgListener       mClientListener;

    private O2obSocketClient(String host, int port,
            ClientMsgListener clientListener) {
        mHost = host;
        mPort = port;
        mClientListener = clientListener;
    }

    /**
     * Returns at once; the connect and all its results happen on other threads and reach the
     * caller only through the listener.
     */
    public void connectServer() {
        // 网络连接，获取client组件
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connector = new NioSocketConnector();
                    // A connect attempt gives up after 60 s, and pending connects are checked for
                    // timeout every 10 s.
                    connector.setConnectTimeoutMillis(60000);
                    connector.setConnectTimeoutCheckInterval(10000);
                    connector.getSessionConfig().setReuseAddress(true);
                    // 创建接受数据的过滤器
                    connector.getFilterChain().addLast("logger",
                            new LoggingFilter());
                    // 设定这个连接的处理器
                    connector.setHandler(new ClientHandler());

                    // 连接到服务端
                    connectFuture = connector.connect(new InetSocketAddress(
                            mHost, mPort));

                    // MINA calls this when the attempt finishes, whether it succeeded, failed or
                    // timed out.
                    connectFuture
                            .addListener(new IoFutureListener<IoFuture>() {
                                // 连接操作完成后才执行
                                @Override
                                public void operationComplete(
                                        IoFuture future) {
                                    Log.e(TAG, "连接成功");
                                    try {
                                        // On a failed or timed-out connect, getSession rethrows
                                        // the cause, which is what routes control into the retry
                                        // branch below.
                                        mClientChannel = future.getSession();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Allows up to five retries, each on a fresh thread and
                                        // connector. After that the listener receives
                                        // SETUP_CLIENT_FAIL as an error.
                                        connector.dispose();
                                        if (count < 5) {
                                            connectServer();
                                            // The new attempt runs on its own thread, and the
                                            // count rises after it starts; count values 0 through
                                            // 4 each trigger one more attempt.
                                            count++;
                                        } else {
                                             mClientListener.handleErrorMessage(O2obCommonValues.SETUP_CLIENT_FAIL);
                                        }
                                    }
                                }
                            });

                } catch (Exception e) {
                    // Errors while setting up or issuing the connect are reported at once, with no
                    // retry.
                    e.printStackTrace();
                    mClientListener
                            .handleErrorMessage(O2obCommonValues.SETUP_CLIENT_FAIL);
                }
            }
        }).start();

    }

    /**
     * Receives session events on MINA's I/O threads and forwards them to mClientListener, so
     * listener methods run off the caller's thread.
     */
    private class ClientHandler extends IoHandlerAdapter {
        @Override
        public void sessionCreated(IoSession session) throws Exception {
            Log.e(TAG,
                    "client与:" + session.getRemoteAddress().toString() + "建立连接");
        }

        @Override
        public void sessionOpened(IoSession session) throws Exception {
            // Success shares handleMessage with server text, so a listener can tell them apart
            // only by comparing the string with SETUP_CLIENT_SUCCESS.
            mClientListener
                    .handleMessage(O2obCommonValues.SETUP_CLIENT_SUCCESS);
        }

        @Override
        public void sessionClosed(IoSession session) throws Exception {
            Log.e(TAG,
                    "client与:" + session.getRemoteAddress().toString() + "断开连接");
        }

        @Override
        public void sessionIdle(IoSession session, IdleStatus status)
                throws Exception {
            Log.e(TAG, "IDLE " + session.getIdleCount(status));
        }

        /**
         * 客户端接受信息的会话
         */
        @Override
        public void messageReceived(IoSession session, Object message)
                throws Exception {
            Log.e("message", message + "");
            // Each received object is converted separately; the filter chain holds only a logger
            // and no codec, so one server message may arrive split over several calls or joined
            // with another.
            String msg = ioBufferToString(message);
            Log.e(TAG, "收到服务机的信息：" + msg);
            mClientListener.handleMessage(msg);
        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause)
                throws Exception {
            cause.printStackTrace();
            Log.e(TAG, "session已关闭");
            // close(false) lets queued writes finish; disposing the owning service releases the
            // connector too, and the listener then gets SETUP_CLIENT_FAIL.
            session.close(false);
            session.getService().dispose();
            mClientListener
                    .handleErrorMessage(O2obCommonValues.SETUP_CLIENT_FAIL);
        }
    }

    /**
     * Copies limit() bytes from the buffer and decodes them as UTF-8, so bytes 0x68 0x69 give
     * "hi". Non-buffer messages use toString(), and an encoding error yields an empty string.
     */
    public static String ioBufferToString(Object message) {
        String result = "";
        if (message instanceof IoBuffer) {
            try {
                IoBuffer ioBufferMess = (IoBuffer) message;
                byte[] b = new byte[ioBufferMess.limit()];
                ioBufferMess.get(b);
                System.out.println(new String(b, "utf-8"));
                Log.e(TAG, "收到服务机的信息：" + new String(b, "utf-8"));
                StringBuffer stringBuffer = new StringBuffer();

                for (int i = 0; i < b.length; i++) {
                    stringBuffer.append((char) b[i]);
                }

                result = new String(b, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                result = "";
            }
        } else {
            result = message.toString();
        }
        return result;
    }

    /**
     * Builds a new client and replaces the static reference on every call, even if one already
     * exists; synchronized on the class so concurrent calls do not interleave the assignment.
     */
    public static synchronized O2obSocketClient newInstance(
            String host,
            int port, ClientMsgListener clientListener) {

        Log.d(TAG, "newInstance");
        Log.d(TAG, "newInstance, mSocketClient == null, new it");
        Log.d(TAG, "newInstance, host == " + host);
        mSocketClient = new O2obSocketClient(host, port, clientListener);

        return mSocketClient;
    }

    public void sendData(Object message) {
        Log.e(TAG, "client发送信息" + message.toString());
        // MINA's write is asynchronous: this returns before the bytes are sent and does not check
        // the outcome.
        mClientChannel.write(stringToIoBuffer(message.toString()));
    }

    /**
     * Encodes with the platform default charset. flip sets the limit to the byte count and the
     * position to 0, so "abc" yields a 3-byte buffer that write can read from the start.
     */
    public static IoBuffer stringToIoBuffer(String str) {
        byte[] bt = null;
        bt = str.getBytes();
        IoBuffer ioBuffer = IoBuffer.allocate(bt.length);
        ioBuffer.put(bt, 0, bt.length);
        ioBuffer.flip();
        return ioBuffer;
    }

    public void closeSocket() {
        // Runs on its own thread because awaitUninterruptibly blocks until the session has closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mSocketClient = null;
                if (mClientChannel != null && !mClientChannel.isClosing()) {
                    // close(false) lets the queued writes (the message sent just before) go out first.
                    mClientChannel.close(false).awaitUninterruptibly();
                    mClientChannel = null;
                }

                // Disposed even when the session was already closing or never opened, releasing
                // the connector's threads.
                if (connector != null) {
                    connector.dispose();
                }
                Log.e(TAG, "connector 资源已释放");
            }
        }).start();
    }

}
