/*
 * Sends mail through Spring's JavaMailSender, always from the one sender address read from
 * api.mail.remetente. enviarTexto sends a plain-text message. enviarHtml first renders a Thymeleaf
 * template with the given variables, then wraps the result in a UTF-8 MIME message marked as HTML.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.service.interfaces.MailService;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.MimeMessage;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;

@Service
public class MailServiceImpl implements MailService {

    @Autowired
    private JavaMailSender mailSender;

    @Autowired
    private TemplateEngine templateEngine;

    @Value("${api.mail.remetente}")
    private String remetente;

    @Override
    public void enviarTexto(String to, String subject, String text) {
        SimpleMailMessage mensagem = new SimpleMailMessage();
        mensagem.setFrom(remetente);
        mensagem.setTo(to);
        mensagem.setSubject(subject);
        mensagem.setText(text);
        // A delivery failure reaches the caller as Spring's unchecked MailException.
        mailSender.send(mensagem);
    }

    /**
     * Renders templates/{templateName} with the variables and sends it as HTML.
     */
    @Override
    public void enviarHtml(String to, String subject, String templateName, Map<String, Object> variables) throws MessagingException {
        // Each call builds a fresh Context, so variables from one mail never carry over into the
        // next.
        Context context = new Context();
        context.setVariables(variables);
        // The template is rendered before any message exists, so a template error stops the send
        // before anything is built.
        String html = templateEngine.process(templateName, context);

        MimeMessage mensagem = mailSender.createMimeMessage();
        // UTF-8 keeps accented characters in the subject and body intact.
        MimeMessageHelper helper = new MimeMessageHelper(mensagem, "UTF-8");
        helper.setFrom(remetente);
        helper.setTo(to);
        helper.setSubject(subject);
        // The true flag marks the body as HTML. Without it the markup would arrive as literal
        // text.
        helper.setText(html, true);
        mailSender.send(mensagem);
    }
}
