/*
 * Parses replies the way the app's requests do. For live replies, a request's own createResponse
 * parses what TestServer.Client fetched from that request's path. One test instead feeds a literal
 * JSON object straight into a content class. Both a success with a product list and an error with
 * a message are checked, along with the flags APIResponse derives from the result code.
 */
package com.sollalia.net.api;

import com.sollalia.TestServer;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.content.GetAccountHistoryContent;
import com.sollalia.net.api_v3.content.ProductsContent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BannerRequest;
import unnamed.LoginRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Replies of the stand-in server, parsed the way each request parses them. */
@RunWith(RobolectricTestRunner.class)
public class APIResponseTest {

    @Test
    public void productListFillsProductsContent() throws Exception {
        // The banner request's response carries ProductsContent, so its path is fetched with a
        // GET, since the form is null.
        BannerRequest request = new BannerRequest();
        APIResponse<ProductsContent> response = request.createResponse();
        response.parse(new TestServer.Client().call(request.path, null));

        assertEquals(APIResponse.ResultCode.Success, response.getResultCode());
        assertTrue(response.isSuccess());
        List<ProductsContent.Product> products = response.content.getProducts();
        assertEquals(3, products.size());
        ProductsContent.Product first = products.get(0);
        // These figures are the ones the stub server returns for its first product. The third
        // product is the one with a lock of 365 days.
        assertEquals(1, first.getId());
        assertEquals("稳健理财计划", first.getName());
        assertEquals(4.5, first.getProfitPercent().doubleValue(), 1e-9);
        assertEquals(100, first.getLimitAmount().intValue());
        assertTrue(first.getAvailableAmount() > 0);
        assertEquals(365, products.get(2).getLockDay());
    }

    @Test
    public void accountHistoryKeepsItsTotalRecords() throws Exception {
        GetAccountHistoryContent content = new GetAccountHistoryContent();
        // No server is involved here: deserialize reads totalRecords and the history array
        // straight from the literal.
        content.deserialize(new JSONObject("{\"totalRecords\":25,\"history\":[{\"transType\":\"T43\",\"amount\":100.5}]}"));
        assertEquals(25, content.getTotalRecords());
        assertEquals(1, content.getHistory().size());
        // The transType code is turned into display text by the history entry itself.
        assertEquals("充值", content.getHistory().get(0).getTransTypeText());
    }

    @Test
    public void errorReplyGivesErrorAndMessage() throws Exception {
        LoginRequest request = new LoginRequest("demo", "wrong");
        APIResponse<JSONDeserializable> response = request.createResponse();
        // The form matches the request's own fields, so the server rejects the wrong password.
        response.parse(new TestServer.Client().call(request.path, "loginId=demo&password=wrong"));

        assertEquals(APIResponse.ResultCode.Error, response.getResultCode());
        assertEquals("用户名或密码错误", response.getMessage());
        assertTrue(response.shouldShowError());
        assertFalse(response.isSuccess());
        // On an error reply the message is kept and content is left null.
        assertNull(response.content);
    }
}
