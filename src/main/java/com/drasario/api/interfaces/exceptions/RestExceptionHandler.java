/*
 * Turns exceptions that escape the controllers into JSON error responses with a status code. Each
 * handler builds a new ErroPadrao with the current instant, a message and the request URI, then
 * wraps it in a ResponseEntity whose status depends on the exception type. Spring picks the
 * handler whose declared type is the closest match to the thrown exception. The Exception handler
 * at the end therefore only serves types that none of the more specific handlers cover.
 */
package com.drasario.api.interfaces.exceptions;

import com.drasario.api.application.service.exceptions.CpfUsuarioExistenteException;
import com.drasario.api.application.service.exceptions.EmailUsuarioExistenteException;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.exceptions.UsuarioOuSenhaInvalidoException;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class RestExceptionHandler {
	
    @ExceptionHandler(ObjetoNaoEncontradoException.class)
    public ResponseEntity<ErroPadrao> handleObjetoNaoEncontradoException(ObjetoNaoEncontradoException ex, HttpServletRequest request) {
        // getRequestURI gives the path only, without the query string, so that is all the client
        // sees in the error's path field.
        ErroPadrao erro = new ErroPadrao();
        erro.setTimestamp(java.time.Instant.now());
        erro.setMessage(ex.getMessage());
        erro.setPath(request.getRequestURI());

        // A missing object maps to 404, and the service's own message is passed through unchanged.
        return ResponseEntity.status(HttpStatus.NOT_FOUND).body(erro);
    }
    
    @ExceptionHandler(RequisicaoInvalidaException.class)
    public ResponseEntity<ErroPadrao> handleRequisicaoInvalidaException(RequisicaoInvalidaException ex, HttpServletRequest request) {
    	ErroPadrao erro = new ErroPadrao();
    	erro.setTimestamp(java.time.Instant.now());
    	erro.setMessage(ex.getMessage());
    	erro.setPath(request.getRequestURI());
    	
    	// The badRequest() shortcut sets the same 400 status as status(HttpStatus.BAD_REQUEST).
    	return ResponseEntity.badRequest().body(erro);
    }
    
    @ExceptionHandler(EmailUsuarioExistenteException.class)
    public ResponseEntity<ErroPadrao> handleEmailUsuarioExistenteException(EmailUsuarioExistenteException ex, HttpServletRequest request) {
    	ErroPadrao erro = new ErroPadrao();
    	erro.setTimestamp(java.time.Instant.now());
    	erro.setMessage(ex.getMessage());
    	erro.setPath(request.getRequestURI());
    	
    	// A duplicate e-mail is answered with 400 rather than a conflict status. Clients can tell
    	// it apart from other invalid requests only by the message.
    	return ResponseEntity.badRequest().body(erro);
    }
    
    @ExceptionHandler(UsuarioOuSenhaInvalidoException.class)
    public ResponseEntity<ErroPadrao> handleUsuarioOuSenhaInvalidoException(UsuarioOuSenhaInvalidoException ex, HttpServletRequest request) {
    	ErroPadrao erro = new ErroPadrao();
    	erro.setTimestamp(java.time.Instant.now());
    	erro.setMessage(ex.getMessage());
    	erro.setPath(request.getRequestURI());
    	
    	// The service's login failure answers 401 with its own message, while the
    	// BadCredentialsException handler below answers 401 with a fixed text.
    	return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(erro);
    }
    
    @ExceptionHandler(CpfUsuarioExistenteException.class)
    public ResponseEntity<ErroPadrao> handleCpfUsuarioExistenteException(CpfUsuarioExistenteException ex, HttpServletRequest request) {
    	ErroPadrao erro = new ErroPadrao();
    	erro.setTimestamp(java.time.Instant.now());
    	erro.setMessage(ex.getMessage());
    	erro.setPath(request.getRequestURI());
    	
    	return ResponseEntity.badRequest().body(erro);
    }
    
    @ExceptionHandler(BadCredentialsException.class)
    public ResponseEntity<ErroPadrao> handleBadCredentialsException(BadCredentialsException ex, HttpServletRequest request) {
    	ErroPadrao erro = new ErroPadrao();
    	erro.setTimestamp(java.time.Instant.now());
    	// A fixed text replaces the exception's message, so the body never carries the text Spring
    	// Security placed in it.
    	erro.setMessage("Usuário ou senha inválido.");
    	erro.setPath(request.getRequestURI());
    	
    	return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(erro);
    }
    
    /**
     * A role check of @PreAuthorize that fails: the user is known but lacks the role.
     */
    @ExceptionHandler(AccessDeniedException.class)
    public ResponseEntity<ErroPadrao> handleAccessDeniedException(AccessDeniedException ex, HttpServletRequest request) {
    	ErroPadrao erro = new ErroPadrao();
    	erro.setTimestamp(java.time.Instant.now());
    	// Without this handler, an AccessDeniedException would fall through to the generic
    	// Exception handler and come back as 500 instead of 403.
    	erro.setMessage("Acesso negado.");
    	erro.setPath(request.getRequestURI());
    	
    	return ResponseEntity.status(HttpStatus.FORBIDDEN).body(erro);
    }
    
    /**
     * A request body that is missing or cannot be read as JSON of the expected type.
     */
    @ExceptionHandler(HttpMessageNotReadableException.class)
    public ResponseEntity<ErroPadrao> handleHttpMessageNotReadableException(HttpMessageNotReadableException ex, HttpServletRequest request) {
    	ErroPadrao erro = new ErroPadrao();
    	erro.setTimestamp(java.time.Instant.now());
    	// The parser's detail held in the exception is dropped, and the client gets only this
    	// fixed text with 400.
    	erro.setMessage("Corpo da requisição inválido.");
    	erro.setPath(request.getRequestURI());
    	
    	return ResponseEntity.badRequest().body(erro);
    }
    
    // Método genérico para capturar qualquer exceção não tratada explicitamente
    @ExceptionHandler(Exception.class)
    public ResponseEntity<ErroPadrao> handleGenericException(Exception ex, HttpServletRequest request) {
        ErroPadrao erro = new ErroPadrao();
        erro.setTimestamp(java.time.Instant.now());
        // Any other exception, including runtime errors from services, gets this fixed text and
        // 500. The exception's message is never put in the body.
        erro.setMessage("Ocorreu um erro inesperado.");
        erro.setPath(request.getRequestURI());

        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(erro);
    }
}
