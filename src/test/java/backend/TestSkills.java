package backend;

import java.util.concurrent.CopyOnWriteArrayList;

/** Test code alone: gives a user a skill with its voice, as an earlier skill certification would have left it. */
public final class TestSkills {

    public static void add(Store.User u, int type, String voiceUrl) {
        Backend.get().mainSocket().store.skills.computeIfAbsent(u.id, id -> new CopyOnWriteArrayList<>())
                .add(HttpApi.row("skill_base_id", String.valueOf(type), "user_Sig_sound", voiceUrl, "skill_pic", ""));
    }
}
