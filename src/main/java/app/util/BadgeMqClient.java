/*
 * Keeps one AMQP connection and one channel to the configured server, held in the fields `channel`
 * (a Connection) and `connection` (a Channel). It binds routing keys of a durable direct exchange
 * to one auto-deleting, server-named queue, and passes each delivered body to a single listener on
 * the Handler's thread. connect() sets up the factory and starts a health check that reschedules
 * itself; the connection is opened lazily by the first bindRoutingKey call. Every key is
 * remembered in boundKeys, so the health check and rebindKeys can tear the pair down and bind all
 * keys again on a fresh one.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.TopologyRecoveryException;

import com.blankj.utilcode.util.LogUtils;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConfirmListener;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ExceptionHandler;

import app.config2.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class BadgeMqClient {

    /**
     * Created eagerly at class initialisation. The handler fields below use the no-argument
     * Handler constructor, which needs a Looper on the current thread. So the class must first be
     * initialised on a Looper thread, and health checks and message delivery then run on that
     * thread.
     */
    public static BadgeMqClient instance = new BadgeMqClient();

    public static BadgeMqClient getInstance(){
        return instance;
    }

    public ConnectionFactory connectionFactory = new ConnectionFactory();
    /**
     * Holds an AMQP Channel opened in bindRoutingKey from the Connection in the field `channel`.
     * Null means the channel must be rebuilt together with its queue and consumer.
     */
    public Channel connection;
    /**
     * Holds the AMQP Connection; when null, the next bindRoutingKey opens a new one from
     * connectionFactory.
     */
    public Connection channel;
    /**
     * The server-named queue declared on the current Channel; every routing key is bound to this
     * one queue, so all keys share one consumer.
     */
    public AMQP.Queue.DeclareOk boundQueue;
    private Map<String, Runnable> retryMap = new HashMap<>();
    /** 绑定过的 key，重连后重新绑定 */
    public Set<String> boundKeys = new LinkedHashSet<>();

    public interface MessageListener {
        void onMessage(String exchange, String message);
    }
    /**
     * Receives the routing key and body on the messageHandler thread; after stopReconnect clears
     * it, deliveries are dropped.
     */
    public MessageListener messageListener;

    /**
     * Closes the Channel before its Connection and nulls both fields, so the next bindRoutingKey
     * rebuilds the whole pair. A failure while closing the Connection also nulls the Channel
     * field.
     */
    public void closeConnections() {
        try {
            if (connection != null && connection.isOpen()) {
                connection.close();
            }
            connection = null;
        } catch (Exception e) {
            connection = null;
        }

        try {
            if (channel != null && channel.isOpen()) {
                channel.close();
            }
            channel = null;
        } catch (Exception e) {
            channel = null;
            connection = null;
        }
    }

    /**
     * Moves from -1 to 0 only on a failed bind, and to 1 on a successful one; nothing shown sets
     * it back from 1.
     */
    public int connectStatus = -1;//-1 不明,0,未连接,1,已连接

    /**
     * Cancels the pending health check and detaches the listener, but leaves the connection open
     * until closeConnections or closeAndReset runs.
     */
    public void stopReconnect(){
        if(reconnectHandler != null) {
            reconnectHandler.removeCallbacks(reconnectTask);
        }
        messageListener = null;
    }

    /**
     * Periodic health check. If either object is missing or closed, the pair is torn down, the
     * routing keys are bound again on a fresh pair and the check repeats after 20 s; otherwise the
     * next check is after 15 s.
     */
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // A missing or closed object on either side counts as broken, since a Channel can
            // close while its Connection stays open.
            if(channel == null || !channel.isOpen() || connection == null || !connection.isOpen()){
                try {
                    // This close is best-effort; rebindKeys closes both objects again on its
                    // worker thread before it binds.
                    if (connection != null && connection.isOpen()) {
                        connection.close();
                    }
                    connection = null;
                } catch (IOException | TimeoutException e) {
                    e.printStackTrace();
                }

                // rebindKeys only schedules the work, so the next check is posted at once while
                // the rebind runs in the background.
                rebindKeys();
                reconnectHandler.postDelayed(reconnectTask, 20000);
            }
            else {
                reconnectHandler.postDelayed(reconnectTask, 15*1000);
            }
        }
    };

    public Handler reconnectHandler = new Handler();

    /**
     * The body is parsed as JSON only as a check. A body that is not a JSON object throws, is
     * printed, and never reaches the listener.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            String msg = message.getData().getString("msg");
            try {
                JSONObject json = new JSONObject(msg);

                if(messageListener != null){
                    messageListener.onMessage(message.getData().getString("routingKey"), msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning false also runs the Handler's own handleMessage, which does nothing here
            // because the Handler is not subclassed.
            return false;
        }
    });

    /**
     * Only configures the factory and schedules the first health check 3 s later; no network I/O
     * happens here. The connection is opened by a bind, or by that check through rebindKeys, but
     * only if boundKeys is not empty by then.
     */
    public void connect() {
        // 连接参数
        connectionFactory.setHost(AppConfig.serverIp);

        connectionFactory.setPort(5672);
        connectionFactory.setUsername("pms");
        connectionFactory.setPassword("YOUR_MQ_PASSWORD");

        connectionFactory.setAutomaticRecoveryEnabled(true); // 如果要进行重连的话，connectionFactory必须开启重连功能
        connectionFactory.setTopologyRecoveryEnabled(true);//重启消费者

        reconnectHandler.postDelayed(reconnectTask, 3000);

        // Every callback only logs, so recovery and consumer errors never reach the listener or
        // connectStatus.
        connectionFactory.setExceptionHandler(new ExceptionHandler() {
            @Override
            public void handleReturnListenerException(Channel amqpChannel, Throwable throwable) {
                LogUtils.e(throwable.toString());
            }

            @Override
            public void handleTopologyRecoveryException(Connection amqpConnection, Channel amqpChannel, TopologyRecoveryException e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void handleConsumerException(Channel amqpChannel, Throwable throwable, Consumer consumer, String s, String s1) {
                LogUtils.e(throwable.toString());
            }

            @Override
            public void handleUnexpectedConnectionDriverException(Connection amqpConnection, Throwable throwable) {
                LogUtils.e(throwable.toString());
            }

            @Override
            public void handleBlockedListenerException(Connection amqpConnection, Throwable throwable) {
                LogUtils.e(throwable.toString());
            }

            @Override
            public void handleConfirmListenerException(Channel amqpChannel, Throwable throwable) {
                LogUtils.e(throwable.toString());
            }

            @Override
            public void handleConnectionRecoveryException(Connection amqpConnection, Throwable throwable) {
                LogUtils.e(throwable.toString());
            }

            @Override
            public void handleChannelRecoveryException(Channel amqpChannel, Throwable throwable) {
                LogUtils.e(throwable.toString());
            }
        });
    }

    /**
     * Runs synchronously on the calling thread, network I/O included. It tears the pair down and
     * binds only routingKey on the new queue. Other keys in boundKeys stay unbound until the next
     * rebindKeys.
     */
    public final void bindKeySafely(String routingKey){
        try{
            onBeforeClose();
            closeConnections();
            if(!TextUtils.isEmpty(routingKey)){
                bindRoutingKey(routingKey);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭旧的连接，在新的连接上重新绑定全部 key（io 线程）
     */
    public void rebindKeys(){
        // Queued to an io thread through TaskRunner.runOnMain, so the caller returns before
        // anything is closed.
        TaskRunner.runOnMain(new TaskRunner.Task() {
            @Override
            public void run() {
                onBeforeClose();
                closeConnections();
                // Iterates over a snapshot because bindRoutingKey adds to boundKeys. The first
                // bind rebuilds the Connection, Channel and queue; later ones only add bindings.
                for (String routingKey : new ArrayList<>(boundKeys)) {
                    bindRoutingKey(routingKey);
                }
            }
        });
    }

    /**
     * Tears down asynchronously without rebinding. boundKeys is kept, so a later health check or
     * rebindKeys binds the keys again.
     */
    public void closeAndReset(){
        TaskRunner.runOnMain(new TaskRunner.Task() {
            @Override
            public void run() {
                onBeforeClose();
                closeConnections();
            }
        });
    }

    /**
     * Empty hook called before each teardown in bindKeySafely, rebindKeys and closeAndReset; a
     * subclass can override it.
     */
    public void onBeforeClose(){

    }

    public void setMessageListener(MessageListener messageListener){
        this.messageListener = messageListener;
    }

    /**
     * context must be an RxAppCompatActivity, because TaskRunner casts it. The binds run on an io
     * thread, and the subscription ends when the activity is destroyed.
     */
    public void bindKeys(Context context, String... routingKeys){
        TaskRunner.runOnLifecycle(context, new TaskRunner.Task() {
            @Override
            public void run() {
                for (String routingKey : routingKeys){
                    bindRoutingKey(routingKey);
                }
            }
        });
    }

    /**
     * Synchronized on the instance so that parallel callers share one Connection, Channel and
     * queue instead of each creating their own.
     */
    public synchronized void bindRoutingKey(String routingKey){
        // The key is recorded before any I/O, so a key whose bind fails is still bound by the next
        // rebind.
        boundKeys.add(routingKey);
        try {
            if(channel == null) {
                channel = connectionFactory.newConnection();
            }
        }
        catch (Exception e){
            channel = null;

            // Only the unknown state is overwritten; a status of 1 from an earlier bind is left as
            // it is.
            if(connectStatus == -1){
                connectStatus = 0;
            }

            return;
        }

        try {
            if (connection == null) {
                // A new Channel needs a new queue and consumer, so this setup runs once per
                // Channel; later keys skip straight to queueBind.
                connection = channel.createChannel();
                // Limits unacknowledged deliveries to one per consumer.
                connection.basicQos(1);
                // With a direct exchange, a message reaches the queue only when its routing key
                // equals a bound key. Declaring the exchange again with the same arguments has no
                // further effect.
                connection.exchangeDeclare("badge2App_ex", "direct", true);

                connection.addConfirmListener(new ConfirmListener() {
                    @Override
                    public void handleAck(long l, boolean b) throws IOException { }

                    @Override
                    public void handleNack(long l, boolean b) throws IOException { }
                });

                Map<String, Object> args = new HashMap<>();
                // x-expires is in milliseconds: the broker deletes the queue after 1000 ms without
                // use, so a queue left behind by a dropped connection goes away quickly.
                args.put("x-expires", 1000);
                // An empty name makes the broker generate one. The flags are durable=false,
                // exclusive=false and autoDelete=true, so the queue is removed once its last
                // consumer goes.
                boundQueue = connection.queueDeclare("", false, false, true, args);
                DefaultConsumer consumer = new DefaultConsumer(connection) {//消息监听
                    @Override
                    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                        super.handleDelivery(consumerTag, envelope, properties, body);
                        // new String(body) decodes with the platform default charset, which is
                        // UTF-8 on Android.
                        String message = new String(body);

                        Message msg = messageHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", message);
                        bundle.putString("routingKey", envelope.getRoutingKey());
                        msg.setData(bundle);

                        // Delivery callbacks run on the client's consumer thread, so the body and
                        // routing key travel in a Message to reach the listener on the Handler's
                        // thread.
                        messageHandler.sendMessage(msg);
                    }
                };
                //1）一个 队列queue 可以绑定很多个 binding key ，也就是说你可以把这个queue放到多个 直连direct交换机 中去。
                //2）很多queue可以使用 同一个 binding key绑定到同一个 交换机 。

                connection.basicConsume(boundQueue.getQueue(), true, consumer);
            }

            // Runs for every key, repeats included; binding the same key twice to the same queue
            // and exchange leaves a single binding.
            connection.queueBind(boundQueue.getQueue(), "badge2App_ex", routingKey);

            connectStatus = 1;

        } catch (AlreadyClosedException ec) {
            // 通道已关闭时忽略
        } catch (Exception ec) {
            ec.printStackTrace();
            if (connectStatus == -1) {
                connectStatus = 0;
            }
        }
    }
}
