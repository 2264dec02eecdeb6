package unnamed;

/** Stands for the Geetest SDK's captcha settings (not served): what the captcha page is opened with. */
public class CaptchaConfig {
    private String captchaId = "";
    private String challenge = "";
    private String apiServer = "";
    private String staticServers = "";
    private String product = "embed";
    private String productValue = "";
    private int heightRatio;

    public CaptchaConfig(String captchaId, String challenge, String apiServer, String staticServers, int heightRatio) {
        this.captchaId = captchaId;
        this.challenge = challenge;
        this.apiServer = apiServer;
        this.staticServers = staticServers;
        this.heightRatio = heightRatio;
    }

    public String getCaptchaId() { return captchaId; }

    public String getChallenge() { return challenge; }

    public String getApiServer() { return apiServer; }

    public String getStaticServers() { return staticServers; }

    public String getProduct() { return product; }

    public String getProductValue() { return productValue; }

    public int getHeightRatio() { return heightRatio; }
}
