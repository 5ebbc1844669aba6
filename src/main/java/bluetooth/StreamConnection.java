/*
 * Moves bytes over a connected BluetoothSocket for ClassicBluetoothManager. start replaces any
 * previous socket, opens the new socket's streams and runs readTask on a new thread, which
 * forwards each chunk read to the manager until the stream throws. send queues writes on a
 * single-thread executor, so they go out one at a time in call order without blocking the caller,
 * with results reported through onBytesSent or onSendError. stop closes the socket, which ends a
 * blocked read.
 */
package bluetooth;

import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;
import android.util.Log;

import app.util.ResourceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bluetooth.assistant.R;

public class StreamConnection {

    private final ClassicBluetoothManager manager;
    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private Thread readThread;
    private boolean reading;

    public StreamConnection(ClassicBluetoothManager manager) {
        this.manager = manager;
    }

    /**
     * A single thread keeps writes from any caller in the order send was called.
     */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public void send(final byte[] bytes, final SendCallback callback) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (outputStream != null) {
                        outputStream.write(bytes);

                        Log.d("Classic BlueTooth", "发送消息 -> " + new String(bytes, "UTF-8"));
                        // Fires once write returns, meaning the bytes reached the stream, not that
                        // the peer has them.
                        manager.onBytesSent(bytes);
                        Log.d("Classic BlueTooth", "发送消息 -> " + new String(bytes, "UTF-8") + " 成功");

                    } else {
                        Log.d("Classic BlueTooth", "发送消息 -> " + new String(bytes, "UTF-8") + " 失败：Stream不存在");
                        // The stream is null before start has opened it, or when opening it
                        // failed.
                        manager.onSendError("empty stream");
                    }
                } catch (IOException e) {
                    try {
                        Log.d("Classic BlueTooth", "发送消息 -> " + new String(bytes, "UTF-8") + " 失败：" + e.getMessage());
                    } catch (Exception ignored) {
                    }
                    // Any I/O failure is reported with a localized message instead of the
                    // exception text.
                    manager.onSendError(ResourceHelper.INSTANCE.getStringRes(R.string.send_failed));//IO 异常
                }
            }
        });

    }

    private final Runnable readTask = new Runnable() {
        @Override
        public void run() {
            try {
                byte[] buffer;
                if (inputStream == null)
                    return;
                // Each read returns at most 1024 bytes, so a 1500-byte burst may arrive as 1024
                // then 476 and the manager may get one message in several pieces.
                buffer = new byte[1024];
                int nByte;
                reading = true;
                while (true) {
                    nByte = inputStream.read(buffer);
                    if (nByte > 0) {
                        // Copied into an array of exactly nByte so the manager never sees leftover
                        // bytes from the reused buffer.
                        byte[] bytes = new byte[nByte];
                        System.arraycopy(buffer, 0, bytes, 0, bytes.length);
                        Log.d("Classic BlueTooth", "收到消息 -> " + new String(bytes, "UTF-8"));
                        manager.onBytesReceived(bytes);
                    }
                }
            } catch (IOException e) {
                reading = false;
                e.printStackTrace();
                Log.d("Classic BlueTooth", "接收消息失败 -> " + e.getMessage());
                // Errors whose message mentions closed or reset are taken as the link ending and
                // disconnect; others go to onReadError, with an empty string for a null or empty
                // message.
                if (e.getMessage() != null && (e.getMessage().contains("closed") || e.getMessage().contains("reset"))) {//主动终止
                    manager.disconnect();
                } else {
                    manager.onReadError(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                }
            }
        }
    };

    /**
     * The old socket is closed first, then the new streams are opened before the read thread
     * starts, since readTask returns at once when inputStream is null.
     */
    public void start(BluetoothSocket socket) {
        stop();
        this.socket = socket;
        openStreams();
        readThread = new Thread(readTask);
        readThread.start();
    }

    /**
     * Closing the socket is what unblocks a read in progress; the read then throws into readTask's
     * catch.
     */
    public void stop() {
        try {
            reading = false;
            if (readThread != null) {
                readThread.interrupt();
                readThread = null;
            }
            closeSocket();
        } catch (Exception ignored) {
        }
    }

    /**
     * On failure the error is only printed and start still launches the read thread.
     */
    private void openStreams() {
        try {
            if (socket == null)
                return;
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception ignored) {
        }
    }
}
