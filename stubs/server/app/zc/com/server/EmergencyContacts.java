/*
 * Stand-in for the app's back end (the real server can't be had here): each user's emergency
 * contacts, at most two (the two slots of TakeTaxiChooseEmergencyContactActivity), kept in memory
 * in the order they were added, as EmergencyContactModel (id, name, phone).
 */
package app.zc.com.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Emergency contacts by uid. Thread-safe: every method locks this object. */
final class EmergencyContacts {

    private static final int MAX = 2;

    private final Map<Integer, List<Map<String, Object>>> byUid = new HashMap<>();
    private int nextId = 1;

    synchronized List<Map<String, Object>> list(int uid) {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> contact : contacts(uid)) {
            copy.add(new LinkedHashMap<>(contact));
        }
        return copy;
    }

    /** @throws Refusal (400) when the user has two contacts already, or one with this phone */
    synchronized void add(int uid, String name, String phone, boolean primary) {
        List<Map<String, Object>> contacts = contacts(uid);
        if (contacts.size() >= MAX) {
            throw Refusal.badRequest("最多添加" + MAX + "位紧急联系人");
        }
        checkNewPhone(contacts, null, phone);
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("id", nextId++);
        contacts.add(contact);
        set(contact, name, phone, primary);
    }

    /** @throws Refusal (400) when the user has no contact with this id, or another with this phone */
    synchronized void change(int uid, int id, String name, String phone, boolean primary) {
        Map<String, Object> contact = find(uid, id);
        checkNewPhone(contacts(uid), contact, phone);
        set(contact, name, phone, primary);
    }

    /** @throws Refusal (400) when the user has no contact with this id */
    synchronized void delete(int uid, int id) {
        contacts(uid).remove(find(uid, id));
    }

    private List<Map<String, Object>> contacts(int uid) {
        return byUid.computeIfAbsent(uid, key -> new ArrayList<>());
    }

    private Map<String, Object> find(int uid, int id) {
        for (Map<String, Object> contact : contacts(uid)) {
            if (((Integer) contact.get("id")) == id) {
                return contact;
            }
        }
        throw Refusal.badRequest("紧急联系人不存在");
    }

    private static void checkNewPhone(List<Map<String, Object>> contacts, Map<String, Object> self, String phone) {
        for (Map<String, Object> contact : contacts) {
            if (contact != self && phone.equals(contact.get("phone"))) {
                throw Refusal.badRequest("该号码已是紧急联系人");
            }
        }
    }

    /** The primary flag is kept but not shown: EmergencyContactModel has no field for it. */
    private static void set(Map<String, Object> contact, String name, String phone, boolean primary) {
        contact.put("name", name);
        contact.put("phone", phone);
        contact.put("primaryContact", primary);
    }
}
