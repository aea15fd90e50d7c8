/* A user of the backend stand-in (see Backend), seeded from data/users.json. */
package stub.backend;

public class User {
    public int personId;
    public String userName;
    public String password;
    public String tradePassword;
    public String name;
    public String mobile;
    public String idCardNo;
    public String authentication;
    public double balance;
    public String lastSignDate;
    /** The bound bank card (person/ocr/saveBankCard). */
    public String bankName;
    public String bankCardNo;
    public String bankCode;
}
