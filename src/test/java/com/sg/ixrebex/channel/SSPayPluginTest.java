/*
 * Opens the SSPay payment screen over the sspay channel and checks the answer that arrives after
 * the call has returned pending. AppHost prints each such answer as "late answer to navigateSSPay:
 * <reply>", and the tests look for those lines in the list filled through print.
 */
package com.sg.ixrebex.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sg.ixrebex.console.AppHost;
import com.sg.ixrebex.console.PaymentPage;
import com.sg.ixrebex.ui.SSPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SSPayPluginTest {
    private static final String CHANNEL = "com.sg.elraZo.sspay";
    private static final String PAY = "{\"url\":\"http://127.0.0.1:1/pay\",\"uobInfo\":{\"amount\":\"12.50\",\"ref\":\"a b\"}}";
    private final AppHost host = new AppHost();
    private final List<String> lines = new ArrayList<>();

    @Before
    public void start() {
        // Every line AppHost prints, late answers included, lands in lines.
        host.print(lines::add).start();
    }

    @Test
    public void paymentPageAnswersUnpaid() throws Exception {
        // The reply is pending because the call opened an app screen before any answer came.
        assertEquals("pending", host.call(CHANNEL, "navigateSSPay", PAY).kind);
        assertTrue(host.top() instanceof SSPayActivity);

        assertTrue(PaymentPage.answerUnpaid(host));
        assertTrue(lines.contains("late answer to navigateSSPay: success 0"));
    }

    @Test
    public void backButtonCancels() {
        host.call(CHANNEL, "navigateSSPay", PAY);
        assertTrue(host.click("back_button"));
        // The back button answers success with -1, where an unpaid answer gives 0.
        assertTrue(lines.contains("late answer to navigateSSPay: success -1"));
    }

    @Test
    public void secondPaymentInterruptsTheFirst() {
        host.call(CHANNEL, "navigateSSPay", PAY);
        host.pressBack();
        // Drops the first payment's output, so only the next two calls are checked.
        lines.clear();
        host.call(CHANNEL, "navigateSSPay", PAY);
        host.call(CHANNEL, "navigateSSPay", PAY);
        assertTrue(lines.toString(), lines.contains("late answer to navigateSSPay: error interrupt Payment interrupted"));
    }
}
