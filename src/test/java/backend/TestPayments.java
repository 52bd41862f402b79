package backend;

/**
 * Test code alone: plays the payment service's notice that the user's pay orders were paid, which no
 * run of the app can give (Alipay and WeChat stand-ins leave every order unpaid).
 */
public final class TestPayments {

    public static void payAll(Store.User u) {
        for (java.util.Map.Entry<String, String[]> order : Backend.get().mainSocket().store.payOrders.entrySet()) {
            if (order.getValue()[0].equals(String.valueOf(u.id))) {
                Backend.get().mainSocket().paid(order.getKey());
            }
        }
    }
}
