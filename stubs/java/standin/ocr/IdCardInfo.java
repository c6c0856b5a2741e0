// Stand-in for the ID-card OCR service (a server that can't be had here): the fields it recognizes on a card's front.
package standin.ocr;

/** The fields read from the front of a Chinese ID card; each is "" when not recognized. */
public class IdCardInfo {
    public String idNumber = "";
    public String sex = "";
    public String nation = "";
    public String birthday = "";
    public String address = "";
    public String issueAuthority = "";
    public String expiryDate = "";
}
