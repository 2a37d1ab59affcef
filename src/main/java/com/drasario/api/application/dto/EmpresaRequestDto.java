/*
 * Carries the request body for creating or updating an empresa. validate collects every rule
 * violation as a list of messages. toModel copies the name, the digits-only CNPJ and the decoded
 * logo into a new Empresa. Status, group and addresses stay here as uuids and nested DTOs, and the
 * service resolves them after calling validate and before calling toModel.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Empresa;
import com.drasario.api.shared.util.CNPJUtil;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class EmpresaRequestDto {

    private String razaoSocial;
    private String cnpj;
    private String logo; // Base64 string
    private String statusId;
    private String grupoEmpresaId;
    private List<EnderecoRequestDto> enderecos;

    public EmpresaRequestDto() {
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getGrupoEmpresaId() {
        return grupoEmpresaId;
    }

    public void setGrupoEmpresaId(String grupoEmpresaId) {
        this.grupoEmpresaId = grupoEmpresaId;
    }

    public List<EnderecoRequestDto> getEnderecos() {
        return enderecos;
    }

    public void setEnderecos(List<EnderecoRequestDto> enderecos) {
        this.enderecos = enderecos;
    }

    /**
     * Status, group and addresses are not set here; the caller attaches them to the returned
     * entity.
     */
    public Empresa toModel() {
        Empresa empresa = new Empresa();
        empresa.setRazaoSocial(this.razaoSocial);
        // Apenas números do CNPJ
        empresa.setCnpj(this.cnpj != null ? this.cnpj.replaceAll("[^\\d]", "") : null);
        
        // Decodifica a string Base64 para byte array
        if (this.logo != null && !this.logo.isEmpty()) {
            // A data URL such as "data:image/png;base64,..." contains characters outside the
            // Base64 alphabet, so it lands in the catch and the logo stays null.
            try {
                empresa.setLogo(Base64.getDecoder().decode(this.logo));
            } catch (IllegalArgumentException e) {
                // Se não for um Base64 válido, armazena null
                empresa.setLogo(null);
            }
        }
        return empresa;
    }

    /**
     * Each check runs independently, so one call can return up to three messages, and an empty
     * list means the request is valid. Whitespace-only text passes the emptiness checks, and
     * grupoEmpresaId and enderecos are not checked at all.
     */
    public List<String> validate() {
        List<String> mensagensErro = new ArrayList<>();

        if (this.razaoSocial == null || this.razaoSocial.isEmpty()) {
            mensagensErro.add("Razão Social é obrigatória");
        }

        if (this.cnpj != null && !this.cnpj.isEmpty()) {
            // Valida CNPJ
            if (!CNPJUtil.isValid(this.cnpj)) {
                mensagensErro.add("CNPJ inválido");
            }
        } else {
            mensagensErro.add("CNPJ é obrigatório");
        }

        if (this.statusId == null || this.statusId.isEmpty()) {
            mensagensErro.add("Status é obrigatório");
        }

        return mensagensErro;
    }
}
