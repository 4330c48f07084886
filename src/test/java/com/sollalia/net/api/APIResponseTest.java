package com.sollalia.net.api;

import com.sollalia.TestServer;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api_v3.content.ProductsContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        BannerRequest request = new BannerRequest();
        APIResponse<ProductsContent> response = request.createResponse();
        response.parse(fetch(request.path, null));

        assertEquals(APIResponse.ResultCode.Success, response.getResultCode());
        assertTrue(response.isSuccess());
        List<ProductsContent.Product> products = response.content.getProducts();
        assertEquals(3, products.size());
        ProductsContent.Product first = products.get(0);
        assertEquals(1, first.getId());
        assertEquals("稳健理财计划", first.getName());
        assertEquals(4.5, first.getProfitPercent().doubleValue(), 1e-9);
        assertEquals(100, first.getLimitAmount().intValue());
        assertTrue(first.getAvailableAmount() > 0);
        assertEquals(365, products.get(2).getLockDay());
    }

    @Test
    public void errorReplyGivesErrorAndMessage() throws Exception {
        LoginRequest request = new LoginRequest("demo", "wrong");
        APIResponse<JSONDeserializable> response = request.createResponse();
        response.parse(fetch(request.path, "loginId=demo&password=wrong"));

        assertEquals(APIResponse.ResultCode.Error, response.getResultCode());
        assertEquals("用户名或密码错误", response.getMessage());
        assertTrue(response.shouldShowError());
        assertFalse(response.isSuccess());
        assertNull(response.content);
    }

    private static String fetch(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
