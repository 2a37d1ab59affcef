/*
 * Create, list, fetch and update endpoints for Empresa under /empresas, each a thin pass-through
 * to EmpresaService guarded by @PreAuthorize. Writes need EMPRESA_ESCRITA, and reads accept either
 * EMPRESA_ESCRITA or EMPRESA_LEITURA. Writes answer 204 with no body, reads answer 200 with DTOs,
 * and service exceptions become error responses in RestExceptionHandler.
 */
package com.drasario.api.interfaces.rest;

import com.drasario.api.application.dto.EmpresaRequestDto;
import com.drasario.api.application.dto.EmpresaResponseDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.interfaces.EmpresaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/empresas")
public class EmpresaController {

	@Autowired
	private EmpresaService empresaService;

	/**
	 * hasAnyRole with a single name behaves like hasRole. With Spring Security's default prefix,
	 * it checks the authority ROLE_EMPRESA_ESCRITA.
	 */
	@PreAuthorize("hasAnyRole('EMPRESA_ESCRITA')")
	@PostMapping
	public ResponseEntity<Void> criarEmpresa(@RequestBody EmpresaRequestDto empresaRequestDto)
			throws RequisicaoInvalidaException, ObjetoNaoEncontradoException {
		empresaService.criarEmpresa(empresaRequestDto);
		// Creation answers 204 No Content, so the client receives neither the new id nor a
		// Location header.
		return ResponseEntity.noContent().build();
	}
	
	@PreAuthorize("hasAnyRole('EMPRESA_ESCRITA', 'EMPRESA_LEITURA')")
	@GetMapping
	public ResponseEntity<List<EmpresaResponseDto>> listarEmpresas() {
	    return ResponseEntity.ok(empresaService.listarEmpresas());
	}

	@PreAuthorize("hasAnyRole('EMPRESA_ESCRITA', 'EMPRESA_LEITURA')")
	@GetMapping("/{id}")
	public ResponseEntity<EmpresaResponseDto> buscarEmpresaPorId(@PathVariable String id)
	        throws ObjetoNaoEncontradoException {
	    // The id is passed on as the raw path string, and an unknown id surfaces as
	    // ObjetoNaoEncontradoException and thus 404.
	    return ResponseEntity.ok(empresaService.buscarEmpresaPorId(id));
	}
	
	@PreAuthorize("hasAnyRole('EMPRESA_ESCRITA')")
	@PutMapping("/{id}")
	public ResponseEntity<Void> atualizarEmpresa(@PathVariable String id,
	                                              @RequestBody EmpresaRequestDto empresaRequestDto)
	        throws ObjetoNaoEncontradoException, RequisicaoInvalidaException {
	    // A missing record gives 404 and an invalid body gives 400, both through
	    // RestExceptionHandler. Success is 204 with no body.
	    empresaService.atualizarEmpresa(id, empresaRequestDto);
	    return ResponseEntity.noContent().build();
	}
}
