package backend;

/** Test code alone: gives a user a certified skill (20 gold a half hour) with its voice, as an earlier skill certification would have left it, and orders of it. */
public final class TestSkills {

    public static void add(Store.User u, int type, String voiceUrl) {
        Backend.get().mainSocket().store.addSkill(u.id, HttpApi.row("skill_base_id", String.valueOf(type), "user_Sig_sound", voiceUrl,
                "skill_pic", "", "skill_price", "20", "audit_state", Store.SKILL_CERTIFIED));
    }

    /** An order of two half hours of the acceptor's skill (as added above) by the customer, starting now, as the order screens would have left it in this state. */
    public static Store.Order order(Store.User customer, Store.User acceptor, int type, int state) {
        Store.Order o = Backend.get().mainSocket().store.addOrder(customer.id, acceptor.id, type, 20, 2, "", "", System.currentTimeMillis() / 1000);
        o.state = state;
        return o;
    }
}
