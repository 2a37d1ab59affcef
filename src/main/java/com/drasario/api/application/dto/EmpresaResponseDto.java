/*
 * Builds the API view of an Empresa once, in its constructor. The uuid becomes the id, the logo
 * bytes become Base64 text, and the status, optional company group and each address become their
 * own response objects. Every field is read-only after construction.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Empresa;

import java.util.Base64;
import java.util.List;

public class EmpresaResponseDto {

    private String id;
    private String razaoSocial;
    private String cnpj;
    private String logo; // Base64 string
    private StatusResponseDto status;
    private GrupoEmpresaResponseDto grupoEmpresa;
    private List<EnderecoResponseDto> enderecos;

    public EmpresaResponseDto(Empresa empresa) {
        this.id = empresa.getUuid();
        this.razaoSocial = empresa.getRazaoSocial();
        this.cnpj = empresa.getCnpj();
        // Standard Base64 of the raw bytes, e.g. bytes {1, 2, 3} become "AQID". A missing logo
        // stays null rather than becoming an empty string.
        this.logo = empresa.getLogo() != null ? Base64.getEncoder().encodeToString(empresa.getLogo()) : null;
        this.status = new StatusResponseDto(empresa.getStatus());
        // The group's join column allows null, so a company without a group gets null here instead
        // of a nested response.
        this.grupoEmpresa = empresa.getGrupoEmpresa() != null ? new GrupoEmpresaResponseDto(empresa.getGrupoEmpresa()) : null;
        // One EnderecoResponseDto per address. toList returns an unmodifiable list, which is empty
        // when the company has no addresses.
        this.enderecos = empresa.getEnderecos()
                                .stream()
                                .map(EnderecoResponseDto::new)
                                .toList();
    }

    public String getId() {
        return id;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public String getCnpj() {
        return cnpj;
    }

    public String getLogo() {
        return logo;
    }

    public StatusResponseDto getStatus() {
        return status;
    }

    public GrupoEmpresaResponseDto getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public List<EnderecoResponseDto> getEnderecos() {
        return enderecos;
    }
}
