/*
 * Feeds hand-built SMS-DELIVER PDUs to SmsBroadcastReceiver and collects the OTP codes it posts on
 * the default EventBus. pdu() assembles each message by packing the sender and body as GSM 7-bit
 * text, and receive() wraps one or more PDUs in an SMS_RECEIVED intent, just as one broadcast
 * would carry them. The test expects only messages from the verification sender to yield codes,
 * and expects a message split across several PDUs to be read as a whole.
 */
package com.app.dream11.Verification;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsBroadcastReceiverTest {

    /**
     * Public, because EventBus calls onEvent on the registered object by reflection.
     */
    public static class OtpCollector {
        final List<String> codes = new ArrayList<>();

        public void onEvent(OtpReceivedEvent event) {
            codes.add(event.code);
        }
    }

    private final OtpCollector collector = new OtpCollector();

    @Before
    public void listen() {
        EventBus.getDefault().register(collector);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(collector);
    }

    /** GSM 7-bit packing; letters, digits, space and '-' have their ASCII codes in that alphabet. */
    private static byte[] pack(String text) {
        // Seven bits per character, rounded up to whole bytes. Six characters need 42 bits, so (42
        // + 7) / 8 = 6 bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i) & 0x7f;
            int bit = i * 7;
            // The low bits of the character go into the current byte, starting at the bit offset
            // where the previous character ended.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // A character that starts at bit offset 2 or higher does not fit in the rest of its
            // byte. For example, the second character starts at offset 7, so one bit stays in byte
            // 0 and the other six move to byte 1.
            if (bit % 8 > 1 && bit / 8 + 1 < out.length) {
                out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return out;
    }

    /** An SMS-DELIVER PDU from an alphanumeric sender, as the radio hands it to the receiver. */
    static byte[] pdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The sender length counts 4-bit semi-octets of the packed text. Nine characters take 63
        // bits, so (63 + 3) / 4 = 16.
        pdu.write((sender.length() * 7 + 3) / 4);
        pdu.write(0xD0);
        pdu.write(pack(sender), 0, pack(sender).length);
        pdu.write(0x00);
        pdu.write(0x00);
        pdu.write(new byte[]{0x71, 0x60, 0x21, 0x51, 0x23, 0x45, 0x00}, 0, 7);
        // The body length is given in characters (septets), not in packed bytes.
        pdu.write(body.length());
        pdu.write(pack(body), 0, pack(body).length);
        return pdu.toByteArray();
    }

    private void receive(byte[]... pdus) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", (Object[]) pdus);
        // Calls the receiver directly rather than broadcasting, so the events are posted
        // synchronously before the assertions.
        new SmsBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void firstSixCharactersOfAMessageFromTheVerificationSenderBecomeTheOtp() {
        // Only the first and last broadcasts should yield codes. The second comes from another
        // sender, and "1234" has fewer than six characters.
        receive(pdu("VM-VFYOTP", "482913 is your code"));
        receive(pdu("AD-SHOPPY", "123456 is a discount code"));
        receive(pdu("VM-VFYOTP", "1234"));
        // Two PDUs in one broadcast are joined, so the body reads "557102 for your number" and its
        // first six characters, 557102, are the code.
        receive(pdu("VM-VFYOTP", "55"), pdu("VM-VFYOTP", "7102 for your number"));

        List<String> expected = new ArrayList<>();
        expected.add("482913");
        expected.add("557102");
        assertEquals(expected, collector.codes);
    }
}
