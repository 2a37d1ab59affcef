/*
 * Checks the CNPJ and password rules case by case and samples the password generator's output.
 */
package com.drasario.api.shared.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RegrasUtilTest {

    @Test
    void cnpjAceitaFormatadoOuSoDigitosERecusaDigitoErrado() {
        assertTrue(CNPJUtil.isValid("11.222.333/0001-81"));
        assertTrue(CNPJUtil.isValid("11222333000181"));
        // The first check digit of 112223330001 is 11 minus (102 mod 11), which is 8, and the
        // second is 11 minus (120 mod 11), which is 1; so the ending 82 fails the second check and
        // 0001-91 fails the first.
        assertFalse(CNPJUtil.isValid("11.222.333/0001-82"));
        assertFalse(CNPJUtil.isValid("11222333000191"));
        assertFalse(CNPJUtil.isValid("00000000000000"));
        assertFalse(CNPJUtil.isValid("11.222.333/000181"));
        assertFalse(CNPJUtil.isValid(null));
    }

    @Test
    void senhaExigeCadaRegra() {
        assertTrue(SenhaUtil.isValid("Ab1@cd"));
        // Each false case breaks a single rule: 5 characters, no uppercase, no lowercase, no
        // digit, no special character.
        assertFalse(SenhaUtil.isValid("Ab1@c"));
        assertFalse(SenhaUtil.isValid("ab1@cd"));
        assertFalse(SenhaUtil.isValid("AB1@CD"));
        assertFalse(SenhaUtil.isValid("Abc@de"));
        assertFalse(SenhaUtil.isValid("Ab1cde"));
        assertFalse(SenhaUtil.isValid(null));
    }

    @Test
    void senhaGeradaPassaNaRegra() {
        // Output is random, so 50 runs at length 6, the rule's minimum, sample many draws and
        // shuffles.
        for (int i = 0; i < 50; i++) {
            String senha = SenhaUtil.gerarSenhaValida(6);
            assertEquals(6, senha.length());
            assertTrue(SenhaUtil.isValid(senha), senha);
        }
    }
}
