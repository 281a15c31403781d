package com.ssm.TrainServer.common.util.message;

import static org.junit.Assert.assertNull;

import com.ssm.TrainServer.ApiTestBase;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class SenderTest extends ApiTestBase {

    @Autowired
    private Sender sender;

    /** a module that doesn't answer within the reply timeout gives no reply, which the callers check for */
    @Test
    public void noAnswerGivesNoReply() {
        assertNull(sender.send(null, "queueWithoutConsumer"));
    }
}
