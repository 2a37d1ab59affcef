/*
 * Endpoints for GrupoEmpresa records under /grupos-empresa. Create and update need
 * GRUPO_EMPRESA_ESCRITA, while listing and fetching by id accept that role or
 * GRUPO_EMPRESA_LEITURA. Each method forwards to GrupoEmpresaService and returns 204 for writes or
 * 200 with DTOs for reads. Checked exceptions propagate to RestExceptionHandler.
 */
package com.drasario.api.interfaces.rest;

import com.drasario.api.application.dto.GrupoEmpresaRequestDto;
import com.drasario.api.application.dto.GrupoEmpresaResponseDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.interfaces.GrupoEmpresaService;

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
@RequestMapping("/grupos-empresa")
public class GrupoEmpresaController {

	@Autowired
	private GrupoEmpresaService grupoEmpresaService;

	@PreAuthorize("hasAnyRole('GRUPO_EMPRESA_ESCRITA')")
	@PostMapping
	public ResponseEntity<Void> criarGrupoEmpresa(@RequestBody GrupoEmpresaRequestDto grupoEmpresaRequestDto)
			throws RequisicaoInvalidaException, ObjetoNaoEncontradoException {
		// Creation declares ObjetoNaoEncontradoException as well as RequisicaoInvalidaException,
		// so a create can answer 404 as well as 400.
		grupoEmpresaService.criarGrupoEmpresa(grupoEmpresaRequestDto);
		return ResponseEntity.noContent().build();
	}

	@PreAuthorize("hasAnyRole('GRUPO_EMPRESA_ESCRITA', 'GRUPO_EMPRESA_LEITURA')")
	@GetMapping
	public ResponseEntity<List<GrupoEmpresaResponseDto>> listarGruposEmpresa() {
		return ResponseEntity.ok(grupoEmpresaService.listarGruposEmpresa());
	}

	@PreAuthorize("hasAnyRole('GRUPO_EMPRESA_ESCRITA', 'GRUPO_EMPRESA_LEITURA')")
	@GetMapping("/{id}")
	public ResponseEntity<GrupoEmpresaResponseDto> buscarGrupoEmpresaPorId(@PathVariable("id") String id)
			throws ObjetoNaoEncontradoException {
		return ResponseEntity.ok(grupoEmpresaService.buscarGrupoEmpresaPorId(id));
	}

	@PreAuthorize("hasAnyRole('GRUPO_EMPRESA_ESCRITA')")
	@PutMapping("/{id}")
	public ResponseEntity<Void> atualizarGrupoEmpresa(@PathVariable("id") String id,
			@RequestBody GrupoEmpresaRequestDto grupoEmpresaRequestDto)
			throws ObjetoNaoEncontradoException, RequisicaoInvalidaException {
		// Service errors for an unknown id or an invalid body surface as 404 or 400, and success
		// returns 204 with no body.
		grupoEmpresaService.atualizarGrupoEmpresa(id, grupoEmpresaRequestDto);
		return ResponseEntity.noContent().build();
	}

}
