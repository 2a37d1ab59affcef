/*
 * Lists, creates and updates Grupo records under /grupos through GrupoService. Listing accepts
 * GRUPO_ESCRITA or GRUPO_LEITURA, while create and update need GRUPO_ESCRITA. Writes answer 204
 * with no body.
 */
package com.drasario.api.interfaces.rest;

import com.drasario.api.application.dto.GrupoRequestDto;
import com.drasario.api.application.dto.GrupoResponseDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.interfaces.GrupoService;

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
@RequestMapping("/grupos")
public class GrupoController {

	@Autowired
	private GrupoService grupoService;

	/**
	 * hasAnyRole passes if the caller holds at least one of the two listed roles.
	 */
	@PreAuthorize("hasAnyRole('GRUPO_ESCRITA', 'GRUPO_LEITURA')")
	@GetMapping
	public ResponseEntity<List<GrupoResponseDto>> listarGrupos() {
		List<GrupoResponseDto> groups = grupoService.findAll();
		return ResponseEntity.ok(groups);
	}

	/**
	 * The write methods here use hasRole, which for a single role grants the same access as the
	 * hasAnyRole form used by the other controllers.
	 */
	@PreAuthorize("hasRole('GRUPO_ESCRITA')")
	@PostMapping
	public ResponseEntity<Void> criarGrupo(@RequestBody GrupoRequestDto grupoRequestDto)
			throws RequisicaoInvalidaException {
		// Only RequisicaoInvalidaException is declared for creation, so a bad body leads to 400
		// and success to 204.
		grupoService.CriarGrupo(grupoRequestDto);
		return ResponseEntity.noContent().build();
	}

	@PreAuthorize("hasRole('GRUPO_ESCRITA')")
	@PutMapping("/{id}")
	public ResponseEntity<Void> atualizarGrupo(@PathVariable String id, @RequestBody GrupoRequestDto grupoRequestDto)
			throws RequisicaoInvalidaException, ObjetoNaoEncontradoException {
		// Update can also fail with ObjetoNaoEncontradoException for an unknown id, which
		// RestExceptionHandler maps to 404.
		grupoService.AtualizarGrupo(id, grupoRequestDto);
		return ResponseEntity.noContent().build();
	}
}
