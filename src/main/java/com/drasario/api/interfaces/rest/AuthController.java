/*
 * Exposes login and token refresh under /auth, each delegating to AuthService and returning the
 * resulting TokenResponseDto with 200. Neither method declares a @PreAuthorize role check.
 */
package com.drasario.api.interfaces.rest;

import com.drasario.api.application.dto.CredenciaisRequestDto;
import com.drasario.api.application.dto.TokenResponseDto;
import com.drasario.api.application.service.exceptions.UsuarioOuSenhaInvalidoException;
import com.drasario.api.application.service.interfaces.AuthService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/auth")
public class AuthController {

	@Autowired
	private AuthService authService;

	@PostMapping("/login")
	public ResponseEntity<TokenResponseDto> login(@RequestBody CredenciaisRequestDto credenciais)
			throws UsuarioOuSenhaInvalidoException {
		// A UsuarioOuSenhaInvalidoException from the service is not caught here, and
		// RestExceptionHandler turns it into 401.
		TokenResponseDto tokenDTO = authService.authenticate(credenciais);
		return ResponseEntity.ok().body(tokenDTO);
	}

	@GetMapping("/refresh")
	public ResponseEntity<TokenResponseDto> refresh() throws UsuarioOuSenhaInvalidoException {
		// Nothing from the request is passed to the service, so refresh is a GET with no body or
		// parameters.
		TokenResponseDto tokenDTO = authService.refresh();
		return ResponseEntity.ok().body(tokenDTO);
	}
}
