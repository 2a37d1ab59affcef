/*
 * Exercises the request DTOs directly, with no Spring context. validate returns one message per
 * broken rule, in a fixed order, and an empty list when the DTO is valid. toModel and toEntity are
 * checked field by field.
 */
package com.drasario.api.application.dto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drasario.api.domain.model.Empresa;
import com.drasario.api.domain.model.Usuario;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

class RequestDtoTest {

    @Test
    void empresaValidaCamposObrigatoriosECnpj() {
        EmpresaRequestDto dto = new EmpresaRequestDto();
        assertEquals(List.of("Razão Social é obrigatória", "CNPJ é obrigatório", "Status é obrigatório"), dto.validate());
        dto.setRazaoSocial("ACME");
        dto.setStatusId("s");
        // With the other required fields filled, only the CNPJ rule is left; the check digit makes
        // the ending 82 fail and the ending 81 pass.
        dto.setCnpj("11.222.333/0001-82");
        assertEquals(List.of("CNPJ inválido"), dto.validate());
        dto.setCnpj("11.222.333/0001-81");
        assertTrue(dto.validate().isEmpty());
    }

    @Test
    void empresaToModelGuardaCnpjSoDigitosELogoDecodificado() {
        EmpresaRequestDto dto = new EmpresaRequestDto();
        dto.setCnpj("11.222.333/0001-81");
        // The model keeps the CNPJ as digits only and the logo as bytes decoded from plain Base64;
        // the same data with a data-URI prefix gives a null logo here.
        dto.setLogo("AQID");
        Empresa empresa = dto.toModel();
        assertEquals("11222333000181", empresa.getCnpj());
        assertArrayEquals(new byte[] {1, 2, 3}, empresa.getLogo());
        dto.setLogo("data:image/png;base64,AQID");
        assertNull(dto.toModel().getLogo());
    }

    @Test
    void grupoEmpresaExigeRaizDeOitoCaracteres() {
        GrupoEmpresaRequestDto dto = new GrupoEmpresaRequestDto();
        dto.setNome("Grupo");
        dto.setStatusId("s");
        // Raiz is checked first for presence, then for length: 7 characters fail and 8 pass.
        assertEquals(List.of("Raiz é obrigatória"), dto.validate());
        dto.setRaiz("1234567");
        assertEquals(List.of("Raiz deve conter 8 caracteres"), dto.validate());
        dto.setRaiz("12345678");
        assertTrue(dto.validate().isEmpty());
    }

    @Test
    void grupoExigeDescricaoERoles() {
        GrupoRequestDto dto = new GrupoRequestDto();
        assertEquals(List.of("Descrição é obrigatória", "Roles são obrigatórias"), dto.validate());
        // 51 characters break the 50-character limit, while the empty roles list produces no
        // message, so only null roles count as missing.
        dto.setDescricao("x".repeat(51));
        dto.setRoles(List.of());
        assertEquals(List.of("Descrição deve conter no máximo 50 caracteres"), dto.validate());
        dto.setDescricao("Financeiro");
        assertTrue(dto.validate().isEmpty());
        assertEquals("Financeiro", dto.toEntity().getDescricao());
    }

    @Test
    void usuarioValidaCamposESenhaECopiaParaOModelo() {
        UsuarioRequestDto dto = new UsuarioRequestDto();
        // A blank user yields 5 messages; once the other fields are set, the weak password yields
        // a single message whose text starts with the length rule.
        assertEquals(5, dto.validate().size());
        dto.setNome("Ana");
        dto.setEmail("ana@exemplo.com");
        dto.setCpf("123.456.789-09");
        dto.setStatusId("s");
        dto.setSenha("fraca");
        assertEquals(1, dto.validate().size());
        assertTrue(dto.validate().get(0).startsWith("A senha deve ter no mínimo 6 caracteres"));
        dto.setSenha("Forte@1");
        assertTrue(dto.validate().isEmpty());
        dto.setDataNascimento(LocalDate.of(1990, 5, 1));
        Usuario usuario = dto.toModel();
        assertEquals("ana@exemplo.com", usuario.getUsername());
        // toModel copies the password as typed, uses the email as the username and keeps the CPF
        // formatted, unlike the digits-only CNPJ.
        assertEquals("Forte@1", usuario.getPassword());
        assertEquals("123.456.789-09", usuario.getCpf());
        assertEquals(LocalDate.of(1990, 5, 1), usuario.getDataNascimento());
    }
}
