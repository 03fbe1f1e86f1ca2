/*
 * Tests LoginModel against a local MockWebServer, with Constant.BASE_URL pointed at it before each
 * test. Each test queues a canned answer, calls one model method and blocks on its first item,
 * then takes the recorded request with form or sent. Requests are taken in the order they were
 * made, so each answer and each take must stay paired per call. The checks pin down each call's
 * path and the JSON inside param, and assertNotLogged checks that the given tokens and personal
 * data do not appear in the log.
 */
package com.sydevo.jieqianbeiyongjin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.sydevo.jieqianbeiyongjin.entity.ProductListEntity;
import com.sydevo.jieqianbeiyongjin.retrofit.Constant;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server and
     * answer queue.
     */
    private final MockWebServer server = new MockWebServer();
    private final LoginModel model = new LoginModel();

    @Before
    public void start() throws IOException {
        server.start();
        // BASE_URL is static shared state that is read when a client is built, so this redirects
        // clients to the mock. url("/") ends in a slash, as Retrofit's baseUrl requires.
        Constant.BASE_URL = server.url("/").toString();
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    private void answer(String data) {
        // Wraps data in the success shape, e.g. answer("null") queues
        // {"code":200,"msg":"ok","data":null}. The server replies to requests in queue order.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    /** The form fields of the next request, after checking that it went to path. */
    private Map<String, String> form(String path) throws InterruptedException {
        // takeRequest blocks until a request arrives, so calling form when no request was made
        // would hang the test.
        RecordedRequest request = server.takeRequest();
        assertEquals("/" + path, request.getPath());
        Map<String, String> fields = new HashMap<>();
        // Splits the url-encoded body at each & and each pair at its first =, then decodes the
        // value, e.g. %7B%22app%22%3A3%7D becomes {"app":3}. A repeated name keeps its last value.
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] nameValue = pair.split("=", 2);
            fields.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The data that the next request carried to path. */
    private JsonObject sent(String path) throws InterruptedException {
        // param holds JSON whose data member is itself a JSON string, so it is parsed twice:
        // {"data":"{\"phone\":\"1\"}"} gives {"phone":"1"}. A param without data throws.
        JsonObject param = new Gson().fromJson(form(path).get("param"), JsonObject.class);
        return new Gson().fromJson(param.get("data").getAsString(), JsonObject.class);
    }

    /** Fails if a log line holds one of the secrets. */
    private static void assertNotLogged(String... secrets) {
        // ShadowLog collects what was written to android.util.Log during the test, and each hit
        // fails with the log line as the message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            for (String secret : secrets) {
                assertFalse(item.msg, item.msg.contains(secret));
            }
        }
    }

    @Test
    public void captchaThenSmsCode() throws Exception {
        // The captcha key from getImgCode is what sendCode must pass back as key, next to the
        // typed imgCode.
        answer("{\"key\":\"k1\",\"img\":\"data:image/svg+xml,1234\"}");
        assertEquals("k1", model.getImgCode("").blockingFirst().data.key);
        // getImgCode's data must carry this fixed app-name string as appName.
        assertEquals("借钱备用金", sent("getImgCode").get("appName").getAsString());

        answer("{}");
        assertEquals(200, model.sendCode("13800000000", "1234", "k1").blockingFirst().code);
        JsonObject data = sent("getSmsCode");
        assertEquals("13800000000", data.get("phone").getAsString());
        assertEquals("k1", data.get("key").getAsString());
        assertEquals("1234", data.get("imgCode").getAsString());
    }

    /**
     * The type argument picks the endpoint: 0 sends codeOrPsw as code to userLogin, and 1 sends it
     * as password to userLoginPsw with no code field.
     */
    @Test
    public void loginBySmsCodeOrPassword() throws Exception {
        answer("{\"token\":\"t1\",\"phone\":\"13800000000\"}");
        assertEquals("t1", model.loginByPhone("13800000000", "654321", 0, "").blockingFirst().data.token);
        assertEquals("654321", sent("userLogin").get("code").getAsString());

        answer("{\"token\":\"t2\"}");
        assertEquals("t2", model.loginByPhone("13800000000", "secret", 1, "").blockingFirst().data.token);
        JsonObject data = sent("userLoginPsw");
        assertEquals("secret", data.get("password").getAsString());
        assertFalse(data.has("code"));
    }

    @Test
    public void registerThenPasswordLogin() throws Exception {
        answer("{\"token\":\"t1\"}");
        assertEquals("t1", model.msregisterUser("", "13800000000", "secret").blockingFirst().data.token);
        assertEquals("secret", sent("msregisterUser").get("password").getAsString());

        answer("{\"token\":\"t2\"}");
        assertEquals("t2", model.mspasswordLogin("", "13800000000", "secret").blockingFirst().data.token);
        assertEquals("13800000000", sent("mspasswordLogin").get("phone").getAsString());
    }

    @Test
    public void oneClickLogin() throws Exception {
        answer("{\"token\":\"t1\",\"phone\":\"13800000000\"}");
        assertEquals("13800000000", model.JGLogin("t1", "carrier-token").blockingFirst().data.phone);
        assertEquals("carrier-token", sent("JGLogin").get("loginToken").getAsString());
        // Neither the user token nor the carrier token may appear in the log.
        assertNotLogged("t1", "carrier-token");
    }

    @Test
    public void home() throws Exception {
        answer("{\"list\":[{\"id\":7,\"imgUrl\":\"b.png\"}]}");
        assertEquals(7, model.getHomeBanners().blockingFirst().data.list.get(0).id);
        // getHomeBanners is checked with form, not sent, because its param is the plain JSON
        // {"app":3} and the key travels as its own field.
        Map<String, String> fields = form("getHomeBanners");
        assertEquals(Constant.key, fields.get("key"));
        assertEquals("{\"app\":3}", fields.get("param"));

        answer("{\"list\":[{\"id\":1,\"name\":\"A\"}]}");
        assertEquals("A", model.getHomeList("t1").blockingFirst().data.list.get(0).name);
        // Called only to take the request, check its path, and check that param holds a data
        // string.
        sent("getHomeList");
    }

    @Test
    public void loanTypesThenProducts() throws Exception {
        answer("{\"list\":[{\"id\":3,\"name\":\"quick\"}]}");
        int typeId = model.getLoanTypes("t1").blockingFirst().data.list.get(0).id;
        // getLoanTypes is expected to ask for 100 entries per page.
        assertEquals(100, sent("getLoanTypes").get("pageSize").getAsInt());

        answer("{\"list\":[{\"id\":1,\"name\":\"A\"}]}");
        // The arguments after the money range map to typeId, sort, pageNum, an unchecked 0, and
        // bannerId. Here typeId 3 comes from the loan types answer.
        ProductListEntity products = model.getProductList("t1", "1000-5000", typeId, 1, 2, 0, 7).blockingFirst().data;
        assertEquals("A", products.list.get(0).name);
        JsonObject data = sent("getProductList");
        assertEquals(3, data.get("typeId").getAsInt());
        assertEquals(1, data.get("sort").getAsInt());
        assertEquals(2, data.get("pageNum").getAsInt());
        assertEquals(7, data.get("bannerId").getAsInt());
    }

    @Test
    public void moneyRange() throws Exception {
        // Each row holds the range string, the expected moneyMin and the expected moneyMax. An
        // open side is sent as 0, e.g. the second row gives min 5000 and max 0, and the last row
        // gives 0 and 0.
        String[][] cases = {{"1000-5000", "1000", "5000"}, {"5000以上", "5000", "0"}, {"1000以下", "0", "1000"}, {"不限", "0", "0"}};
        for (String[] range : cases) {
            answer("{\"list\":[]}");
            model.getProductList("", range[0], 0, 0, 1, 0, 0).blockingFirst();
            JsonObject data = sent("getProductList");
            // The range string is the assertion message, so a failure names its row.
            assertEquals(range[0], range[1], data.get("moneyMin").getAsString());
            assertEquals(range[0], range[2], data.get("moneyMax").getAsString());
        }
    }

    @Test
    public void productDetail() throws Exception {
        answer("{\"id\":5,\"name\":\"B\"}");
        assertEquals("B", model.getProductDetail("t1", 5).blockingFirst().data.name);
        assertEquals(5, sent("getProductDetail").get("productId").getAsInt());
    }

    @Test
    public void applyThenMyLoans() throws Exception {
        answer("null");
        assertEquals(200, model.addRecord(5, "t1").blockingFirst().code);
        assertEquals(5, sent("addRecord").get("productId").getAsInt());

        answer("{\"list\":[{\"id\":5,\"name\":\"B\"}]}");
        // getOrderList posts to getMyOrder with its second argument as pageNum.
        assertEquals(5, model.getOrderList("t1", 1).blockingFirst().data.list.get(0).id);
        assertEquals(1, sent("getMyOrder").get("pageNum").getAsInt());
        assertNotLogged("t1");
    }

    @Test
    public void feedbackWithPicture() throws Exception {
        answer("{\"url\":\"/files/1.png\"}");
        // Builds a one-part multipart form with a two-byte PNG. upload1 posts it unchanged, so the
        // recorded body size must equal its contentLength.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "1.png", RequestBody.create(MediaType.get("image/png"), new byte[]{1, 2}))
                .build();
        String url = model.upload1(body).blockingFirst().data.url;
        RecordedRequest upload = server.takeRequest();
        assertEquals("/upload1", upload.getPath());
        assertEquals(body.contentLength(), upload.getBodySize());

        answer("{\"imgUrl\":\"/files/1.png\"}");
        // The url returned by the upload is passed last to putimage and must be sent as imgUrl,
        // with the feedback text sent as content.
        assertEquals(url, model.putimage("t1", "Li", "13800000000", "B", "slow", url).blockingFirst().data.imgUrl);
        JsonObject data = sent("putimage");
        assertEquals(url, data.get("imgUrl").getAsString());
        assertEquals("slow", data.get("content").getAsString());
    }

    @Test
    public void realNameCheck() throws Exception {
        answer("{\"ab\":\"1\"}");
        assertEquals("1", model.opencloserenzheng("t1").blockingFirst().data.ab);
        sent("opencloserenzheng");

        answer("{}");
        // The name and ID number go to renzheng as name and idcard, and neither they nor the token
        // may appear in the log.
        assertEquals(200, model.renzheng("t1", "Li", "11010519491231002X").blockingFirst().code);
        JsonObject data = sent("renzheng");
        assertEquals("Li", data.get("name").getAsString());
        assertEquals("11010519491231002X", data.get("idcard").getAsString());
        assertNotLogged("t1", "Li", "11010519491231002X");
    }

    @Test
    public void abAnswerAndAd() throws Exception {
        answer("{\"ab\":\"B\"}");
        assertEquals("B", model.getab("t1").blockingFirst().data.ab);
        sent("getab");

        answer("{\"imgUrl\":\"ad.png\",\"url\":\"http://ad\"}");
        // The model method GuangGao posts to the lowercase guanggao path.
        assertEquals("ad.png", model.GuangGao("t1").blockingFirst().data.imgUrl);
        sent("guanggao");
        assertNotLogged("t1");
    }

    @Test
    public void pushBinding() throws Exception {
        answer("{}");
        // productId is passed and sent as a string here, unlike the int productId of the other
        // calls.
        assertEquals(200, model.JGHuanXin("t1", "push-1", "5").blockingFirst().code);
        JsonObject data = sent("JGHuanXin");
        assertEquals("push-1", data.get("pushId").getAsString());
        assertEquals("5", data.get("productId").getAsString());
        assertNotLogged("t1");
    }
}
