package email;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mail that also carries a Reply-To address, so replies reach someone other than the sending
 * account.
 */
public class CeraMail extends Mail {

    private String replyTo;

    public CeraMail(String user, String password) {
        super(user, password);
    }

    public void set_replyto(String replyTo) {
        this.replyTo = replyTo;
    }

    @Override
    protected void addHeaders(MimeMessage message) throws MessagingException {
        if (replyTo != null && !replyTo.trim().equals("")) {
            message.setReplyTo(InternetAddress.parse(replyTo));
        }
    }
}
