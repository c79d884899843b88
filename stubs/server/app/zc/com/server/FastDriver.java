/*
 * Stand-in for the other person of a fast-car ride (the driver has an app of its own, which can't
 * be had here): the driver's side of the back end. The start command and the tests call take,
 * drive, arrive, start and end, as the driver's app would; each step is told to the passenger on
 * the passenger socket ({"orderId","orderStatus"}, which makes the trip screen reload the order).
 * With the setting zc.server.fast.driverSeconds (e.g. 5) the driver takes each new order by itself
 * after that many seconds and goes on one step each time as long again, so that a person running
 * the app sees the trip to its end. The driver says in the chat when it has arrived, and answers
 * the passenger's chat messages (the IM stand-in hands them over) with how far it is from the
 * pick-up (riding: the end), or from the place sent.
 */
package app.zc.com.server;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

/** The driver's app of the stand-in, for fast-car orders. */
public final class FastDriver implements EMChatManager.Peers {

    /** The IM id of a passenger (getEaseMob) is this and the uid. */
    private static final String PASSENGER_CHAT = "passenger";

    private final Rides rides;
    private final Sockets sockets;
    private final Map<Integer, String> chatPasswords = new HashMap<>();
    private ScheduledExecutorService auto;

    FastDriver(Rides rides, Sockets sockets) {
        this.rides = rides;
        this.sockets = sockets;
        EMChatManager.setPeers(this);
    }

    /** A driver takes the waiting order near its start. */
    public void take(int orderId) {
        told(orderId, rides.take(orderId));
    }

    /** The driver drives on: the given share (0 to 1) of the way left to the start, or riding to the end. */
    public void drive(int orderId, double share) {
        rides.drive(orderId, share);
    }

    /** The driver drives to the start, arrives and says so in the chat. */
    public void arrive(int orderId) {
        int uid = rides.arrive(orderId);
        told(orderId, uid);
        say(orderId, uid, rides.chatAnswer(orderId, null, null));
    }

    /** The passenger got in: the trip starts. */
    public void start(int orderId) {
        told(orderId, rides.start(orderId));
    }

    /** The driver drives to the end and ends the trip with the fare of the ride. */
    public void end(int orderId) {
        told(orderId, rides.end(orderId));
    }

    /** The police calls recorded for the order ("longitude,latitude" each). */
    public List<String> alarms(int orderId) {
        return rides.alarms(orderId);
    }

    private void told(int orderId, int uid) {
        sockets.send("passenger", String.valueOf(uid),
                "{\"orderId\":" + orderId + ",\"orderStatus\":" + rides.status(orderId) + "}");
    }

    /** A new order: with the setting zc.server.fast.driverSeconds, the driver's steps are planned. */
    synchronized void ordered(int orderId) {
        int seconds = Integer.getInteger("zc.server.fast.driverSeconds", 0);
        if (seconds <= 0) {
            return;
        }
        if (auto == null) {
            auto = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "zc-fast-driver");
                t.setDaemon(true);
                return t;
            });
        }
        List<IntConsumer> steps = Arrays.asList(this::take, id -> drive(id, 0.5), this::arrive, this::start,
                id -> drive(id, 0.5), this::end);
        for (int i = 0; i < steps.size(); i++) {
            IntConsumer step = steps.get(i);
            auto.schedule(() -> {
                try {
                    step.accept(orderId);
                } catch (Refusal cancelledOrOver) {
                    // the passenger cancelled: the next steps are refused as well
                }
            }, (long) seconds * (i + 1), TimeUnit.SECONDS);
        }
    }

    /** user/center/getEaseMob: the user's IM account (IMAccountModel). */
    synchronized Map<String, Object> chatAccount(int uid) {
        Map<String, Object> m = new HashMap<>();
        m.put("username", PASSENGER_CHAT + uid);
        m.put("password", chatPasswords.computeIfAbsent(uid, key -> UUID.randomUUID().toString()));
        return m;
    }

    /** A passenger's message to a driver with an order of theirs under way: the driver answers. */
    @Override
    public void onMessageSent(EMMessage message) {
        String from = message.getFrom();
        if (from == null || !from.startsWith(PASSENGER_CHAT) || message.getTo() == null) {
            return;
        }
        int uid;
        try {
            uid = Integer.parseInt(from.substring(PASSENGER_CHAT.length()));
        } catch (NumberFormatException e) {
            return;
        }
        int orderId = rides.chatOrder(message.getTo(), uid);
        if (orderId == 0) {
            return;
        }
        Double latitude = null;
        Double longitude = null;
        if (message.getBody() instanceof EMLocationMessageBody) {
            latitude = ((EMLocationMessageBody) message.getBody()).getLatitude();
            longitude = ((EMLocationMessageBody) message.getBody()).getLongitude();
        }
        say(orderId, uid, rides.chatAnswer(orderId, latitude, longitude));
    }

    /** The order's driver sends the passenger a text. */
    private void say(int orderId, int uid, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, PASSENGER_CHAT + uid);
        message.setFrom(rides.chatId(orderId));
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
    }
}
