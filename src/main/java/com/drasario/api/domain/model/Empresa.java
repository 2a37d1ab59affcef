/*
 * JPA entity for a company in tb_empresa. It holds a legal name, a unique cnpj, optional logo
 * bytes, a required status, an optional company group, and the addresses that point to it.
 * EmpresaResponseDto reads all of these to build the API view.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;

@Entity
@Table(name = "tb_empresa")
public class Empresa extends BaseEntity {

    @Column(length = 150, nullable = false)
    private String razaoSocial;

    /**
     * Digits only.
     */
    @Column(length = 14, nullable = false, unique = true)
    private String cnpj;

    /**
     * Raw image bytes with no column annotation, so the column type and size follow the JPA
     * provider's defaults. The response side turns them into Base64.
     */
    private byte[] logo;

    @ManyToOne
    @JoinColumn(name = "id_status", nullable = false)
    private Status status;

    /**
     * No nullable=false here, so a company may have no group, and EmpresaResponseDto then maps the
     * group to null.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * Inverse side: Endereco owns the foreign key.
     */
    @OneToMany(mappedBy = "empresa")
    private List<Endereco> enderecos = new ArrayList<>();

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

    public byte[] getLogo() {
        return logo;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    /**
     * Returns the live list. Adding an Endereco here does not set that address's empresa, and
     * empresa is the side JPA stores.
     */
    public List<Endereco> getEnderecos() {
        return enderecos;
    }
}
