package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in endpoints of the money jobs: balance, payment options, the add-cash payment, recent
 * transactions and their invoice e-mail, and withdrawal. Balances live on the user (deposit,
 * winnings, bonus), transactions in the "transactions" collection, payments in "payments".
 * Billing stands in for a payment gateway: a payment stays "unpaid" and its page answers
 * transstatus=2; only a test may set a payment's status to "paid", and then the page answers
 * transstatus=1 and the amount is credited once.
 */
final class MoneyArea implements Area {
    static final int MAX_ADD_CASH = 25000;
    static final int MIN_WITHDRAW = 200;
    static final int MAX_WITHDRAW = 200000;
    static final DateTimeFormatter TXN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    @Override
    public void register(final StandInServer server) {
        final State state = server.state;
        server.route("/getbalancedetails", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject body = new JsonObject();
            body.add("AccDetail", accDetail(state, user));
            return Reply.ok(body);
        });
        server.route("/getpaymentoptions/v1", request -> {
            if (request.user() == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            JsonArray gateways = state.list("paygateways").deepCopy();
            JsonObject body = new JsonObject();
            body.add("paygateways", gateways);
            body.add("offers", new JsonArray());
            int preferred = (int) State.number(state.object("paymentConfig"), "preferredOptionId");
            for (JsonElement gateway : gateways) {
                for (JsonElement option : gateway.getAsJsonObject().getAsJsonArray("options")) {
                    if ((int) State.number(option.getAsJsonObject(), "id") == preferred) {
                        body.add("preferredOption", option.deepCopy());
                    }
                }
            }
            return Reply.ok(body);
        });
        server.route("/dopayment", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            double amount;
            try {
                amount = Double.parseDouble(request.string("payAmt"));
            } catch (NumberFormatException e) {
                return Reply.error(400, "MG4001", "Please enter a valid amount");
            }
            if (amount <= 0 || amount > MAX_ADD_CASH) {
                return Reply.error(400, "MG4001", "Please enter a valid amount");
            }
            // the link the app builds: gateway|option id|gateway value
            String[] link = request.string("payDet").split("\\|");
            JsonObject option = link.length == 3 ? option(state, link[1]) : null;
            if (option == null || !State.text(option, "GatewayValue").equals(link[2])
                    || !State.text(option, "PayType").equalsIgnoreCase(request.string("payType"))) {
                return Reply.error(400, "MG4002", "This payment option is not available");
            }
            JsonObject payment = new JsonObject();
            int id = state.nextId("payments", "paymentId");
            payment.addProperty("paymentId", id);
            payment.addProperty("userId", user.get("userId").getAsInt());
            payment.addProperty("amount", amount);
            payment.addProperty("payOption", State.text(option, "PayOption"));
            payment.addProperty("status", "unpaid");
            state.list("payments").add(payment);
            String page = "/paygateway/" + id;
            server.route(page, pageRequest -> gatewayPage(state, server, id));
            JsonObject body = new JsonObject();
            body.addProperty("ReturnUrl", server.url() + page);
            return Reply.ok(body);
        });
        server.route("/recenttransactions", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            JsonArray all = state.list("transactions");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject row = all.get(i).getAsJsonObject();
                if (row.get("userId").getAsInt() == user.get("userId").getAsInt()) {
                    JsonObject copy = row.deepCopy();
                    copy.remove("userId");
                    rows.add(copy);
                }
            }
            // newest TxnTime first (the UTC times sort as text); rows of one time, last added first
            rows.sort((a, b) -> State.text(b, "TxnTime").compareTo(State.text(a, "TxnTime")));
            JsonArray newestFirst = new JsonArray();
            rows.forEach(newestFirst::add);
            JsonObject body = new JsonObject();
            body.add("recentTransactions", newestFirst);
            return Reply.ok(body);
        });
        server.route("/emailInvoice", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            JsonObject row = state.find("transactions", "TransactionId", request.string("InvTransId"));
            if (row == null || row.get("userId").getAsInt() != user.get("userId").getAsInt()
                    || State.number(row, "IsInvoice") != 1) {
                return Reply.error(400, "MG4010", "No invoice for this transaction");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("to", State.text(user, "email"));
            mail.addProperty("TransactionId", State.text(row, "TransactionId"));
            state.list("invoiceMails").add(mail);
            return Reply.ok(VerificationArea.successfull());
        });
        server.route("/withdraw", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            if (!"1".equals(State.text(user, "verifiedStatus"))) {
                return Reply.error(400, "MG4020", "Verify your account to withdraw");
            }
            int amount;
            try {
                amount = Integer.parseInt(request.string("withdrawlAmt"));
            } catch (NumberFormatException e) {
                return Reply.error(400, "MG4021", "Please enter a valid amount");
            }
            double winnings = State.number(user, "winningsBalance");
            if (amount < MIN_WITHDRAW || amount > MAX_WITHDRAW || amount > winnings) {
                return Reply.error(400, "MG4021", "Please enter a valid amount");
            }
            user.addProperty("winningsBalance", winnings - amount);
            JsonObject row = addTransaction(state, user, "Debit", amount, "Withdrawal", "withdraw", 0);
            row.addProperty("WithdrawStatus", "0");
            row.addProperty("ExpDate", LocalDate.now(ZoneOffset.UTC).plusDays(3).toString());
            JsonObject text = new JsonObject();
            text.addProperty("MsgText", "Your withdrawal request of \u20B9" + amount + " has been received");
            JsonObject msg = new JsonObject();
            msg.add("MsgText", text);
            JsonObject body = new JsonObject();
            body.add("Msg", msg);
            return Reply.ok(body);
        });
    }

    static JsonObject option(State state, String id) {
        for (JsonElement gateway : state.list("paygateways")) {
            for (JsonElement option : gateway.getAsJsonObject().getAsJsonArray("options")) {
                if (State.text(option.getAsJsonObject(), "id").equals(id)) {
                    return option.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The gateway's page of one payment. It sends the browser on to the return address with the
     * outcome: transstatus=1 for a paid payment (credited once), transstatus=2 otherwise.
     */
    static Reply gatewayPage(State state, StandInServer server, int paymentId) {
        JsonObject payment = state.find("payments", "paymentId", paymentId);
        boolean paid = "paid".equals(State.text(payment, "status"));
        if (paid && !State.bool(payment, "credited")) {
            JsonObject user = state.user(payment.get("userId").getAsInt());
            double amount = State.number(payment, "amount");
            user.addProperty("depositBalance", State.number(user, "depositBalance") + amount);
            addTransaction(state, user, "Credit", amount, "Cash added", "deposit", 1);
            payment.addProperty("credited", true);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", paid ? "paid" : "unpaid");
        body.addProperty("redirect", server.url() + "/paymentreturn?paymentId=" + paymentId
                + "&transstatus=" + (paid ? 1 : 2));
        return Reply.ok(body);
    }

    /** A row of /recenttransactions for the user, timed now. */
    static JsonObject addTransaction(State state, JsonObject user, String transType, double amount,
                                     String description, String actionType, int invoice) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsInt());
        int seq = state.nextId("transactions", "seq");
        row.addProperty("seq", seq);
        row.addProperty("TransactionId", "T" + (5000 + seq));
        row.addProperty("TxnTime", ZonedDateTime.now(ZoneOffset.UTC).format(TXN_TIME));
        row.addProperty("ActionTransType", transType);
        row.addProperty("Amount", amount);
        row.addProperty("ActionDesc", description);
        row.addProperty("ActionType", actionType);
        row.addProperty("IsInvoice", invoice);
        row.addProperty("LeagueId", 0);
        state.list("transactions").add(row);
        return row;
    }

    /** Model.AccDetail of the user. */
    static JsonObject accDetail(State state, JsonObject user) {
        double deposit = State.number(user, "depositBalance");
        double winnings = State.number(user, "winningsBalance");
        double bonus = State.number(user, "cashBonusBalance");
        int inProcess = 0;
        for (JsonElement row : state.list("transactions")) {
            JsonObject t = row.getAsJsonObject();
            if (t.get("userId").getAsInt() == user.get("userId").getAsInt()
                    && "withdraw".equals(State.text(t, "ActionType")) && "0".equals(State.text(t, "WithdrawStatus"))) {
                inProcess++;
            }
        }
        JsonObject acc = new JsonObject();
        acc.addProperty("TotalBal", deposit + winnings + bonus);
        acc.addProperty("DepositBal", deposit);
        acc.addProperty("WinningBal", winnings);
        acc.addProperty("CashBonusBal", bonus);
        acc.addProperty("VerifiedStatus", "1".equals(State.text(user, "verifiedStatus")) ? 1 : 0);
        acc.addProperty("withdrawalInProcessCount", inProcess);
        acc.addProperty("Currency", "INR");
        acc.add("UserDepNotify", user.has("depositExpiry") ? user.get("depositExpiry").deepCopy() : new JsonArray());
        acc.add("UserCBNotify", user.has("bonusExpiry") ? user.get("bonusExpiry").deepCopy() : new JsonArray());
        return acc;
    }
}
