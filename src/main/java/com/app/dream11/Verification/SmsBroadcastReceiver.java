/*
 * Reads incoming SMS PDUs from the broadcast and joins the message parts into one body. When the
 * sender address contains "VFYOTP" and the body is at least six characters long, it posts the
 * first six characters as an OtpReceivedEvent on the default EventBus. The subscriber gets the
 * code without reading the inbox.
 */
package com.app.dream11.Verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import de.greenrobot.event.EventBus;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                Object[] smsPdus = (Object[]) bundle.get("pdus");
                if (smsPdus != null) {
                    final SmsMessage[] messages = new SmsMessage[smsPdus.length];
                    String smsBody = "";
                    String senderNumber = null;
                    // An exception while parsing stops the loop, but the parts joined so far are
                    // still checked below.
                    try {
                        // A multipart message arrives as several PDUs; their bodies are joined in
                        // order and the sender is taken from the last one that parsed.
                        for (int i = 0; i < smsPdus.length; i++) {
                            byte[] pdu = (byte[]) smsPdus[i];
                            messages[i] = SmsMessage.createFromPdu(pdu);
                            if (messages[i] != null) {
                                smsBody = (smsBody + messages[i].getMessageBody().toString());
                                senderNumber = messages[i].getOriginatingAddress();
                            }

                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    String sender = senderNumber;
                    String message = smsBody;
                    // Matched with contains, so any address holding this text passes, e.g.
                    // "XY-VFYOTP".
                    String senderNum = "VFYOTP";
                    String otp = null;

                    // The OTP is the first six characters of a message from the verification sender
                    if(sender != null && message != null && sender.contains(senderNum) && message.length() >= 6){
                        // For example, the body "123456 is your code" gives "123456", while a
                        // five-character body gives no OTP; the characters are not checked for
                        // digits.
                        otp = message.substring(0, 6);
                    }

                    if (otp!=null) {
                        // Send otp to the activity using EventBus
                        OtpReceivedEvent event = new OtpReceivedEvent(otp);
                        EventBus.getDefault().post(event);
                    }
                }
            }

        }
    }
}
