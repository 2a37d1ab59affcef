/*
 * Read-only lookups of states and cities, each returned as a list of response DTOs. Cities can be
 * listed all at once or filtered by a state's UUID, which is first resolved to the state's
 * internal id.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.dto.CidadeResponseDto;
import com.drasario.api.application.dto.EstadoResponseDto;
import com.drasario.api.application.service.interfaces.LocalidadeService;
import com.drasario.api.domain.model.Cidade;
import com.drasario.api.domain.model.Estado;
import com.drasario.api.domain.repository.CidadeRepository;
import com.drasario.api.domain.repository.EstadoRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LocalidadeServiceImpl implements LocalidadeService {

    @Autowired
    private EstadoRepository estadoRepository;

    @Autowired
    private CidadeRepository cidadeRepository;

    @Override
    public List<EstadoResponseDto> listarEstados() {
        // States come sorted ascending by sigla.
        List<Estado> estados = estadoRepository.findAllByOrderBySiglaAsc();
        return estados.stream().map(EstadoResponseDto::new).toList();
    }

    @Override
    public List<CidadeResponseDto> listarCidades() {
        List<Cidade> cidades = cidadeRepository.findAllByOrderByCidadeAsc();
        return cidades.stream().map(CidadeResponseDto::new).toList();
    }

    @Override
    public List<CidadeResponseDto> listarCidadesPorEstado(String estadoId) {
        Estado estado = estadoRepository.findByUuid(estadoId);
        // An unknown state UUID gives an empty, immutable list rather than an error.
        if (estado == null) {
            return List.of();
        }
        // The filter uses the state's internal id, not the UUID received, and sorts by city name.
        List<Cidade> cidades = cidadeRepository.findByEstadoIdOrderByCidadeAsc(estado.getId());
        return cidades.stream().map(CidadeResponseDto::new).toList();
    }
}
