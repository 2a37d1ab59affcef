/*
 * Returns every status as a StatusResponseDto.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.dto.StatusResponseDto;
import com.drasario.api.application.service.interfaces.StatusService;
import com.drasario.api.domain.model.Status;
import com.drasario.api.domain.repository.StatusRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StatusServiceImpl implements StatusService {
    @Autowired
    private StatusRepository statusRepository;

    @Override
    public List<StatusResponseDto> listarStatus() {
        // findAll applies no ordering, so the result follows whatever order the repository
        // returns, unlike the sorted listings in the other services.
        List<Status> status = statusRepository.findAll();
        return status.stream().map(s -> new StatusResponseDto(s)).collect(Collectors.toList());
    }
}
