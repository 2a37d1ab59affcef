/*
 * Contract for sending email, either as plain text or as HTML built from a named template and a
 * variable map. Only the HTML path declares MessagingException.
 */
package com.drasario.api.application.service.interfaces;

import jakarta.mail.MessagingException;

import java.util.Map;

public interface MailService {

    void enviarTexto(String to, String subject, String text);

    void enviarHtml(String to, String subject,
                    String templateName,
                    Map<String, Object> variables) throws MessagingException;
}
