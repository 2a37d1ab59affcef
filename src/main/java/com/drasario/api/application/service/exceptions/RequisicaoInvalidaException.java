/*
 * Checked exception for an invalid request that joins its messages with ", ", so ["x", "y"]
 * becomes "x, y".
 */
package com.drasario.api.application.service.exceptions;

import java.util.List;

public class RequisicaoInvalidaException extends Exception {
    public RequisicaoInvalidaException(List<String> mensagens) {
        super(String.join(", ", mensagens));
    }
}
