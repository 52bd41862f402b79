package backend;

/** Test code alone: the posts the stand-in stored for a user, and the files uploaded for them. */
public final class TestPosts {

    /** The user's newest post, or null. */
    public static Store.Dynamic latest(String userId) {
        return Backend.get().mainSocket().store.dynamics.values().stream()
                .filter(d -> String.valueOf(d.userId).equals(userId)).reduce((a, b) -> b.id > a.id ? b : a).orElse(null);
    }

    /** The bytes stored under an upload url. */
    public static byte[] file(String url) {
        Store.Upload up = Backend.get().mainSocket().store.uploads.get(url.substring(url.lastIndexOf('/') + 1));
        return up == null ? null : up.bytes;
    }
}
