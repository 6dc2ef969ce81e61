package email;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail over SMTP as the given account. The server comes from the system
 * properties ccp.smtp.host and ccp.smtp.port; the account's user and password are used only when
 * the server offers AUTH, and STARTTLS only when the server offers it.
 * send() blocks, so call it off the main thread.
 */
public class Mail extends Authenticator {

    private String user;
    private String password;
    private String[] to;
    private String from;
    private String subject = "";
    private String body = "";

    public Mail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Returns false when there is no sender or no recipient; throws when the server refuses the
     * mail or cannot be reached.
     */
    public boolean send() throws Exception {
        if (from == null || from.trim().equals("") || to == null) {
            return false;
        }
        List<InternetAddress> addresses = new ArrayList<>();
        for (String address : to) {
            if (address != null && !address.trim().equals("")) {
                addresses.add(new InternetAddress(address.trim()));
            }
        }
        if (addresses.isEmpty()) {
            return false;
        }

        Session session = Session.getInstance(properties(), this);
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from.trim()));
        message.setRecipients(Message.RecipientType.TO, addresses.toArray(new InternetAddress[0]));
        message.setSubject(subject == null ? "" : subject, "UTF-8");
        message.setSentDate(new Date());
        message.setText(body == null ? "" : body, "UTF-8");
        addHeaders(message);
        Transport.send(message);
        return true;
    }

    /**
     * Lets a subclass add headers before the message is sent.
     */
    protected void addHeaders(MimeMessage message) throws MessagingException {
    }

    private Properties properties() {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("ccp.smtp.host", "smtp.gmail.com"));
        props.put("mail.smtp.port", System.getProperty("ccp.smtp.port", "587"));
        // Without an account there is nothing to log in with; JavaMail would refuse to connect.
        boolean hasAccount = user != null && !user.equals("") && password != null;
        props.put("mail.smtp.auth", hasAccount ? "true" : "false");
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.connectiontimeout", "60000");
        props.put("mail.smtp.timeout", "60000");
        return props;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }
}
