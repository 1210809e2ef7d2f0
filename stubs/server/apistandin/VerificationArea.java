package apistandin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * Stand-in endpoints of the verification jobs: the status of each step, the mobile OTP check
 * (the OTPs that /registerMobile/v2 of ReferralArea issues, one per request, only the last one
 * verifies), the e-mail with its verification link, the PAN and bank documents and details, and
 * the IFSC lookup. Each user's steps are kept on the user: PAN and bank go to "pending" when
 * submitted (a reviewer, i.e. a test, may set them "verified" or "rejected").
 */
final class VerificationArea implements Area {
    static final String PAN_PATTERN = "^[A-Z]{5}[0-9]{4}[A-Z]$";
    static final String IFSC_PATTERN = "^[A-Z]{4}0[A-Z0-9]{6}$";

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.route("/fetchVerificationDetails", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            return Reply.ok(details(state, user));
        });
        server.route("/verifyMobile/v2", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            String mobile = request.string("mobileNum").trim();
            String otp = State.text(state.object("otps"), mobile);
            if (otp.isEmpty() || !otp.equals(request.string("otp").trim())) {
                return Reply.error(400, "MG3003", "Invalid OTP");
            }
            state.object("otps").remove(mobile);
            user.addProperty("mobileNum", mobile);
            user.addProperty("isMobileVerified", 1);
            return Reply.ok(successfull());
        });
        // the mail holds a link with a token; /confirmemail is that link
        server.route("/updateAlternateEmailId", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            String email = request.string("AltEmailId").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.error(400, "MG3004", "Invalid email address");
            }
            user.addProperty("commEmailId", email);
            user.addProperty("isEmailVerified", 0);
            user.addProperty("emailToken", UUID.randomUUID().toString());
            JsonObject message = new JsonObject();
            message.addProperty("MsgCode", "");
            message.addProperty("MsgText", "A verification link has been sent to " + email);
            return Reply.ok(message);
        });
        server.route("/confirmemail", request -> {
            String token = request.string("token");
            JsonObject user = token.isEmpty() ? null : state.find("users", "emailToken", token);
            if (user == null) {
                return Reply.error(400, "MG3005", "This link is not valid any more");
            }
            user.remove("emailToken");
            user.addProperty("isEmailVerified", 1);
            return Reply.ok(successfull());
        });
        server.route("/upload/pan", request -> upload(request, "pan"));
        server.route("/upload/bank", request -> upload(request, "bank"));
        server.route("/savePanDetails/v1", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            String pan = request.string("PanNumber").trim().toUpperCase();
            String name = request.string("UserFullName").trim();
            JsonObject stateRow = state.find("states", "id", request.string("State"));
            if (State.text(user, "panFile").isEmpty()) {
                return Reply.error(400, "MG3010", "Please upload your PAN card image");
            }
            if (!pan.matches(PAN_PATTERN) || name.length() < 4) {
                return Reply.error(400, "MG3011", "Please enter valid PAN details");
            }
            if (stateRow == null || State.bool(stateRow, "banned")) {
                return Reply.error(400, "MG3012", "Please select valid state");
            }
            LocalDate birth;
            try {
                birth = LocalDate.parse(request.string("DateOfBirth"), DateTimeFormatter.ofPattern("y-M-d"));
            } catch (RuntimeException e) {
                return Reply.error(400, "MG3013", "Please enter valid Date Of Birth");
            }
            if (Period.between(birth, LocalDate.now()).getYears() < 18) {
                return Reply.error(400, "MG3014", "You must be 18 years or older");
            }
            user.addProperty("panNumber", pan);
            user.addProperty("panName", name);
            user.addProperty("userFullName", name);
            user.addProperty("dateOfBirth", birth.toString());
            user.addProperty("state", State.text(stateRow, "name"));
            user.addProperty("panReview", "pending");
            JsonObject body = successfull();
            body.addProperty("revertTimeMessage", "We will verify your details within 24 hours");
            return Reply.ok(body);
        });
        server.route("/ifsccodeDetails/v1", request -> {
            String ifsc = request.string("ifsccode").trim().toUpperCase();
            JsonObject bank = ifsc.matches(IFSC_PATTERN) ? state.find("banks", "IFSCCode", ifsc) : null;
            if (bank == null) {
                return Reply.error(400, "MG3020", "Invalid IFSC code");
            }
            return Reply.ok(bank.deepCopy());
        });
        server.route("/saveBankDetails/v1", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
            }
            if (!stepsBeforeBankDone(user)) {
                return Reply.error(400, "MG3021", "Verify your mobile, e-mail and PAN card first");
            }
            if (State.text(user, "bankFile").isEmpty()) {
                return Reply.error(400, "MG3022", "Please select account proof image");
            }
            String account = request.string("AccountNumber").trim();
            String ifsc = request.string("IFSCCode").trim().toUpperCase();
            if (account.length() < 5 || !ifsc.matches(IFSC_PATTERN) || request.string("BankName").trim().isEmpty()) {
                return Reply.error(400, "MG3023", "Please enter valid bank details");
            }
            user.addProperty("bankName", request.string("BankName").trim());
            user.addProperty("accountNum", account);
            user.addProperty("ifscCode", ifsc);
            user.addProperty("bankBranch", request.string("BankBranch").trim());
            user.addProperty("bankApiVerified", request.string("IsBankApiVerified"));
            user.addProperty("bankReview", "pending");
            return Reply.ok(successfull());
        });
    }

    static JsonObject successfull() {
        JsonObject body = new JsonObject();
        body.addProperty("successfull", true);
        return body;
    }

    static boolean stepsBeforeBankDone(JsonObject user) {
        return State.number(user, "isMobileVerified") == 1 && State.number(user, "isEmailVerified") == 1
                && (State.number(user, "isPanVerified") == 1 || "pending".equals(State.text(user, "panReview"))
                || "verified".equals(State.text(user, "panReview")));
    }

    /**
     * The multipart upload of the PAN card or the bank proof: the part must be named after the
     * document and carry a file; its name and size are kept on the user.
     */
    static Reply upload(Request request, String document) {
        JsonObject user = request.user();
        if (user == null) {
            return Reply.error(401, StartArea.RETRY_MSG_CODE, "Access token expired");
        }
        String contentType = request.header("Content-Type");
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return Reply.error(400, "MG3030", "Not a multipart upload");
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).trim();
        String body = request.text;
        String disposition = "Content-Disposition: form-data; name=\"" + document + "\"; filename=\"";
        int part = body.indexOf(disposition);
        int end = body.lastIndexOf("\r\n" + boundary + "--");
        if (!body.startsWith(boundary + "\r\n") || part < 0 || end < 0) {
            return Reply.error(400, "MG3031", "No " + document + " document in the upload");
        }
        String fileName = body.substring(part + disposition.length(), body.indexOf('"', part + disposition.length()));
        int content = body.indexOf("\r\n\r\n", part) + 4;
        if (content < 4 || content >= end) {
            return Reply.error(400, "MG3032", "The uploaded document is empty");
        }
        // Only the file name and the count of characters between the blank line after the part's
        // headers and the closing boundary are kept; the uploaded content itself is not stored.
        user.addProperty(document + "File", fileName);
        user.addProperty(document + "FileSize", end - content);
        JsonObject reply = successfull();
        reply.addProperty("fileName", fileName);
        return Reply.ok(reply);
    }

    /** Model.FetchVerificationResponse of the user. */
    static JsonObject details(State state, JsonObject user) {
        boolean mobile = State.number(user, "isMobileVerified") == 1;
        boolean email = State.number(user, "isEmailVerified") == 1;
        String panReview = State.number(user, "isPanVerified") == 1 ? "verified" : State.text(user, "panReview");
        String bankReview = State.text(user, "bankReview");
        JsonObject body = new JsonObject();
        body.addProperty("IsMobileVerified", mobile ? "1" : "0");
        body.addProperty("IsCommEmailVerified", email ? "1" : "0");
        body.addProperty("CommMobNum", mobile ? State.text(user, "mobileNum") : "");
        body.addProperty("CommEmailId", user.has("commEmailId") ? State.text(user, "commEmailId") : State.text(user, "email"));
        boolean verified = "1".equals(State.text(user, "verifiedStatus"));
        body.addProperty("VerifiedStatus", verified ? "1" : "0");
        body.addProperty("VerifiedStatusText", verified ? "Verified" : panReview.equals("pending") || bankReview.equals("pending") ? "Under Review" : "Not Verified");
        body.addProperty("UserFullName", State.text(user, "userFullName"));
        body.addProperty("PanNumber", State.text(user, "panNumber"));
        body.addProperty("DateOfBirth", State.text(user, "dateOfBirth"));
        JsonObject stateRow = state.find("states", "name", State.text(user, "state"));
        body.addProperty("StateId", stateRow == null ? "" : State.text(stateRow, "id"));
        body.addProperty("RevertTimeMessage", "We will verify your details within 24 hours");
        body.addProperty("BankName", State.text(user, "bankName"));
        body.addProperty("AccountNum", State.text(user, "accountNum"));
        body.addProperty("IFSCCode", State.text(user, "ifscCode"));
        body.addProperty("BankBranch", State.text(user, "bankBranch"));
        body.addProperty("BankFilePath", State.text(user, "bankFile"));
        body.addProperty("BUnVerReason", "rejected".equals(bankReview) ? State.text(user, "bankComments") : "");
        body.addProperty("IsRejected", "rejected".equals(bankReview) ? "1" : "0");
        body.addProperty("IsBankIssue", "rejected".equals(bankReview) ? "1" : "0");
        JsonObject pan = new JsonObject();
        pan.addProperty("isVerified", panReview.equals("verified") ? "1" : panReview.isEmpty() ? "" : "0");
        pan.addProperty("isRejected", "rejected".equals(panReview) ? "1" : "0");
        pan.addProperty("isPendingVerification", "pending".equals(panReview) ? "1" : "0");
        pan.addProperty("comments", "rejected".equals(panReview) ? State.text(user, "panComments") : "");
        body.add("PanVerificationInfo", pan);
        return body;
    }
}
