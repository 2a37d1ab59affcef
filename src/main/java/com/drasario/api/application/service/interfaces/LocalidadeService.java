/*
 * Read-only contract for location data: list states, list all cities, or list the cities of one
 * state identified by its UUID string.
 */
package com.drasario.api.application.service.interfaces;

import com.drasario.api.application.dto.CidadeResponseDto;
import com.drasario.api.application.dto.EstadoResponseDto;

import java.util.List;

public interface LocalidadeService {
    List<EstadoResponseDto> listarEstados();
    List<CidadeResponseDto> listarCidades();
    List<CidadeResponseDto> listarCidadesPorEstado(String estadoUuid);
}
