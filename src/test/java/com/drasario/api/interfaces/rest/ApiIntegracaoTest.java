/*
 * Drives the HTTP API end to end through MockMvc and the real security chain. Before each test the
 * administrator logs in and the Ativo status id is looked up. Tests build JSON bodies by string
 * concatenation, find ids by filtering list endpoints with JsonPath, and read generated passwords
 * from mail captured by GreenMail. Nothing is deleted between tests, so each test uses its own
 * CNPJs, roots, emails and CPFs, and idDe finds the row that test created.
 */
package com.drasario.api.interfaces.rest;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.jayway.jsonpath.JsonPath;

import jakarta.mail.internet.MimeMessage;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.HtmlUtils;

/**
 * The whole program against the PostgreSQL database api_test (recreated at start and seeded by
 * data.sql) and GreenMail as the SMTP server, logged in as the seeded administrator.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:postgresql://localhost:5432/api_test",
        "spring.jpa.hibernate.ddl-auto=create",
        "spring.mail.port=3026"})
@AutoConfigureMockMvc
class ApiIntegracaoTest {

    // Listens on port 3026, the port given to spring.mail.port above, so mail the API sends lands
    // here.
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP.port(3026));

    @Autowired
    private MockMvc mockMvc;

    // Administrator token and Ativo status id, both set again before every test.
    private String token;
    private String ativo;

    @BeforeEach
    void entrarComoAdministrador() throws Exception {
        // The token must be set before idDe runs, because idDe authenticates with it.
        token = login("admin@sistema.example", "Admin@123");
        ativo = idDe("/status", "descricao", "Ativo");
    }

    @Test
    void loginERefreshDevolvemTokenValido() throws Exception {
        mockMvc.perform(post("/auth/login").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"email\":\"admin@sistema.example\",\"senha\":\"Admin@123\"}"))
               .andExpect(status().isOk())
               .andExpect(jsonPath("$.email").value("admin@sistema.example"));
        // Refresh is called with the login token, and the token it returns must itself open a
        // protected endpoint.
        String novo = corpo(chamar(get("/auth/refresh"), token, null).andExpect(status().isOk()), "$.token");
        chamar(get("/empresas"), novo, null).andExpect(status().isOk());
    }

    @Test
    void consultasDeLocalidadesRolesEStatus() throws Exception {
        // Expects the seed data: 27 states, Curitiba as the only city of PR (contains matches the
        // whole list), 8 roles, and exactly the statuses Ativo and Inativo.
        chamar(get("/localidades/estados"), token, null).andExpect(jsonPath("$.length()").value(27));
        chamar(get("/localidades/cidades"), token, null).andExpect(jsonPath("$[?(@.cidade=='Curitiba')].estado.sigla").value("PR"));
        String parana = idDe("/localidades/estados", "sigla", "PR");
        chamar(get("/localidades/estados/" + parana + "/cidades"), token, null)
                .andExpect(jsonPath("$[*].cidade", contains("Curitiba")));
        chamar(get("/roles"), token, null).andExpect(jsonPath("$.length()").value(8));
        chamar(get("/status"), token, null).andExpect(jsonPath("$[*].descricao", containsInAnyOrder("Ativo", "Inativo")));
    }

    @Test
    void empresaCriadaComGrupoLogoEEnderecoELidaEAtualizada() throws Exception {
        // Create endpoints answer 204 with no body, so the new id is found by listing and
        // filtering on a unique field.
        chamar(post("/grupos-empresa"), token, "{\"raiz\":\"45235678\",\"nome\":\"Grupo Sul\",\"statusId\":\"" + ativo + "\"}")
                .andExpect(status().isNoContent());
        String grupoEmpresa = idDe("/grupos-empresa", "raiz", "45235678");
        String curitiba = idDe("/localidades/cidades", "cidade", "Curitiba");
        String endereco = "[{\"endereco\":\"Rua XV\",\"numero\":\"10\",\"cep\":\"80020-310\",\"cidadeId\":\"" + curitiba + "\"}]";
        // Sent formatted and with a data-URI logo; when read back, the CNPJ and CEP are digits
        // only and the logo is plain Base64.
        chamar(post("/empresas"), token, "{\"razaoSocial\":\"Sul Ltda\",\"cnpj\":\"45.235.678/0001-91\",\"statusId\":\"" + ativo
                + "\",\"logo\":\"data:image/png;base64,AQID\",\"grupoEmpresaId\":\"" + grupoEmpresa + "\",\"enderecos\":" + endereco + "}")
                .andExpect(status().isNoContent());
        String empresa = idDe("/empresas", "cnpj", "45235678000191");
        chamar(get("/empresas/" + empresa), token, null)
                .andExpect(jsonPath("$.logo").value("AQID"))
                .andExpect(jsonPath("$.grupoEmpresa.nome").value("Grupo Sul"))
                .andExpect(jsonPath("$.enderecos[0].cep").value("80020310"))
                .andExpect(jsonPath("$.enderecos[0].cidade.cidade").value("Curitiba"));
        // This PUT omits grupoEmpresaId and enderecos; the checks below expect the group kept and
        // the address list emptied.
        chamar(put("/empresas/" + empresa), token, "{\"razaoSocial\":\"Sul SA\",\"cnpj\":\"45235678000191\",\"statusId\":\"" + ativo + "\"}")
                .andExpect(status().isNoContent());
        chamar(get("/empresas/" + empresa), token, null)
                .andExpect(jsonPath("$.razaoSocial").value("Sul SA"))
                .andExpect(jsonPath("$.grupoEmpresa.nome").value("Grupo Sul"))
                .andExpect(jsonPath("$.enderecos.length()").value(0));
    }

    @Test
    void grupoEmpresaCriadoLidoEAtualizado() throws Exception {
        chamar(post("/grupos-empresa"), token, "{\"raiz\":\"98765432\",\"nome\":\"Grupo Norte\",\"statusId\":\"" + ativo + "\"}")
                .andExpect(status().isNoContent());
        String grupoEmpresa = idDe("/grupos-empresa", "raiz", "98765432");
        String inativo = idDe("/status", "descricao", "Inativo");
        // With its punctuation, 98.765-4 is 8 characters long, so it passes the 8-character rule,
        // and it is stored stripped as 987654.
        chamar(put("/grupos-empresa/" + grupoEmpresa), token, "{\"raiz\":\"98.765-4\",\"nome\":\"Grupo Norte SA\",\"statusId\":\"" + inativo + "\"}")
                .andExpect(status().isNoContent());
        chamar(get("/grupos-empresa/" + grupoEmpresa), token, null)
                .andExpect(jsonPath("$.raiz").value("987654"))
                .andExpect(jsonPath("$.nome").value("Grupo Norte SA"))
                .andExpect(jsonPath("$.status.descricao").value("Inativo"));
    }

    @Test
    void grupoCriadoComRolesEAtualizado() throws Exception {
        String leitura = idDe("/roles", "descricao", "EMPRESA_LEITURA");
        String escrita = idDe("/roles", "descricao", "EMPRESA_ESCRITA");
        // The PUT replaces the role list: afterwards only EMPRESA_ESCRITA is attached.
        chamar(post("/grupos"), token, "{\"descricao\":\"Leitores\",\"roles\":[\"" + leitura + "\"]}").andExpect(status().isNoContent());
        String grupo = idDe("/grupos", "descricao", "Leitores");
        chamar(put("/grupos/" + grupo), token, "{\"descricao\":\"Editores\",\"roles\":[\"" + escrita + "\"]}").andExpect(status().isNoContent());
        chamar(get("/grupos"), token, null)
                .andExpect(jsonPath("$[?(@.id=='" + grupo + "')].descricao").value("Editores"))
                .andExpect(jsonPath("$[?(@.id=='" + grupo + "')].roles[*].descricao").value("EMPRESA_ESCRITA"));
    }

    @Test
    void usuarioCriadoRecebeSenhaPorEmailEEAtualizado() throws Exception {
        String administradores = idDe("/grupos", "descricao", "Administrador");
        // The usuario helper sends no senha, so the password is read from the mail the API sends
        // to the new user.
        chamar(post("/usuarios"), token, usuario("Bia", "bia@teste.example", "111.111.111-11", "[\"" + administradores + "\"]"))
                .andExpect(status().isNoContent());
        String senha = senhaDoEmail("bia@teste.example");
        String tokenBia = login("bia@teste.example", senha);
        chamar(get("/usuarios/meu-perfil"), tokenBia, null).andExpect(jsonPath("$.grupos[0].descricao").value("Administrador"));
        String bia = idDe("/usuarios", "email", "bia@teste.example");
        // An empty grupos array removes the user from Administrador; the list response carries no
        // senha field.
        chamar(put("/usuarios/" + bia), token, usuario("Beatriz", "bia@teste.example", "111.111.111-11", "[]"))
                .andExpect(status().isNoContent());
        chamar(get("/usuarios"), token, null)
                .andExpect(jsonPath("$[?(@.id=='" + bia + "')].nome").value("Beatriz"))
                .andExpect(jsonPath("$[?(@.id=='" + bia + "')].grupos.length()").value(0))
                .andExpect(jsonPath("$[?(@.id=='" + bia + "')].senha").doesNotExist());
    }

    @Test
    void recuperarSenhaSemTokenEnviaNovaSenhaQueEntra() throws Exception {
        chamar(post("/usuarios"), token, usuario("Caio", "caio@teste.example", "222.222.222-22", "[]")).andExpect(status().isNoContent());
        // The creation mail is purged so that the first message senhaDoEmail reads is the recovery
        // mail.
        greenMail.purgeEmailFromAllMailboxes();
        // Sent without a token, since this POST path is open to anyone.
        chamar(post("/usuarios/recuperar-senha"), null, "{\"email\":\"caio@teste.example\"}").andExpect(status().isNoContent());
        login("caio@teste.example", senhaDoEmail("caio@teste.example"));
    }

    @Test
    void meuPerfilEAlterarMinhaSenha() throws Exception {
        chamar(get("/usuarios/meu-perfil"), token, null).andExpect(jsonPath("$.email").value("admin@sistema.example"));
        chamar(post("/usuarios"), token, usuario("Davi", "davi@teste.example", "333.333.333-33", "[]")).andExpect(status().isNoContent());
        String tokenDavi = login("davi@teste.example", senhaDoEmail("davi@teste.example"));
        // A password that breaks the rule is rejected with 400; the valid one then works at login.
        chamar(put("/usuarios/alterar-minha-senha"), tokenDavi, "{\"novaSenha\":\"fraca\"}").andExpect(status().isBadRequest());
        chamar(put("/usuarios/alterar-minha-senha"), tokenDavi, "{\"novaSenha\":\"Nova@123\"}").andExpect(status().isNoContent());
        login("davi@teste.example", "Nova@123");
    }

    @Test
    void semTokenComTokenInvalidoOuSenhaErradaResponde401() throws Exception {
        // A missing header, a malformed token and wrong credentials all end in 401; the
        // wrong-password case also checks the message body.
        chamar(get("/empresas"), null, null).andExpect(status().isUnauthorized());
        chamar(get("/status"), "nao.e.token", null).andExpect(status().isUnauthorized());
        chamar(post("/auth/login"), null, "{\"email\":\"admin@sistema.example\",\"senha\":\"Errada@1\"}")
                .andExpect(status().isUnauthorized())
                .andExpect(jsonPath("$.message").value("Usuário ou senha inválido."));
        // An unknown email also gets 401, not a different status.
        chamar(post("/auth/login"), null, "{\"email\":\"ninguem@teste.example\",\"senha\":\"Errada@1\"}")
                .andExpect(status().isUnauthorized());
    }

    @Test
    void usuarioSemPapelResponde403() throws Exception {
        // Eva is created with an explicit senha and no grupos, so she can log in directly but
        // holds no role.
        chamar(post("/usuarios"), token, "{\"nome\":\"Eva\",\"email\":\"eva@teste.example\",\"senha\":\"Senha@1\",\"cpf\":\"444.444.444-44\",\"statusId\":\""
                + ativo + "\"}").andExpect(status().isNoContent());
        String tokenEva = login("eva@teste.example", "Senha@1");
        chamar(get("/empresas"), tokenEva, null)
                .andExpect(status().isForbidden())
                .andExpect(jsonPath("$.message").value("Acesso negado."));
        chamar(post("/grupos"), tokenEva, "{\"descricao\":\"x\",\"roles\":[]}").andExpect(status().isForbidden());
    }

    @Test
    void corpoInvalidoEDuplicidadesRespondem400() throws Exception {
        // Validation messages come joined by a comma and a space, in the DTO's field order.
        chamar(post("/empresas"), token, "{}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Razão Social é obrigatória, CNPJ é obrigatório, Status é obrigatório"));
        // Truncated JSON is also answered with 400.
        chamar(post("/empresas"), token, "{\"razaoSocial\":").andExpect(status().isBadRequest());
        String empresa = "{\"razaoSocial\":\"Dup\",\"cnpj\":\"11222333000262\",\"statusId\":\"" + ativo + "\"}";
        chamar(post("/empresas"), token, empresa).andExpect(status().isNoContent());
        chamar(post("/empresas"), token, empresa).andExpect(jsonPath("$.message").value("CNPJ já cadastrado."));
        // Like 98.765-4, the raiz 11.222-3 is 8 characters long with its punctuation.
        String grupoEmpresa = "{\"raiz\":\"11.222-3\",\"nome\":\"Dup\",\"statusId\":\"" + ativo + "\"}";
        chamar(post("/grupos-empresa"), token, grupoEmpresa).andExpect(status().isNoContent());
        chamar(post("/grupos-empresa"), token, grupoEmpresa).andExpect(jsonPath("$.message").value("Raiz já cadastrada."));
        // The seeded administrator already uses this email, so the create fails with 400.
        chamar(post("/usuarios"), token, usuario("Dup", "admin@sistema.example", "555.555.555-55", "[]"))
                .andExpect(status().isBadRequest());
        chamar(post("/usuarios"), token, usuario("Fabi", "fabi@teste.example", "666.666.666-66", "[]")).andExpect(status().isNoContent());
        // The same CPF under another email fails, and the message quotes the CPF as it was sent.
        chamar(post("/usuarios"), token, usuario("Fabi", "outra@teste.example", "666.666.666-66", "[]"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value("Usuário com CPF 666.666.666-66 já existe."));
    }

    @Test
    void idOuStatusDesconhecidoResponde404() throws Exception {
        // Unknown ids give 404 on reads and updates, and an unknown statusId inside a body gives
        // 404 as well.
        chamar(get("/empresas/nao-existe"), token, null)
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value("Empresa não encontrada."));
        chamar(get("/grupos-empresa/nao-existe"), token, null).andExpect(status().isNotFound());
        chamar(put("/grupos/nao-existe"), token, "{\"descricao\":\"x\",\"roles\":[]}").andExpect(status().isNotFound());
        chamar(post("/grupos-empresa"), token, "{\"raiz\":\"12121212\",\"nome\":\"X\",\"statusId\":\"nao-existe\"}")
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value("Status informado não existe."));
    }

    @Test
    void empresaComCidadeDesconhecidaResponde404ENadaMuda() throws Exception {
        String curitiba = idDe("/localidades/cidades", "cidade", "Curitiba");
        // The first address is valid and the second names an unknown city; the checks require that
        // neither the company nor its valid address is kept.
        String enderecos = "[{\"endereco\":\"Rua XV\",\"cidadeId\":\"" + curitiba + "\"},{\"endereco\":\"Rua Y\",\"cidadeId\":\"nada\"}]";
        chamar(post("/empresas"), token, "{\"razaoSocial\":\"Oeste Ltda\",\"cnpj\":\"33444555000181\",\"statusId\":\"" + ativo
                + "\",\"enderecos\":" + enderecos + "}")
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value("Cidade informada não existe."));
        chamar(get("/empresas"), token, null).andExpect(jsonPath("$[?(@.cnpj=='33444555000181')]").isEmpty());
        chamar(post("/empresas"), token, "{\"razaoSocial\":\"Leste Ltda\",\"cnpj\":\"55666777000181\",\"statusId\":\"" + ativo
                + "\",\"enderecos\":[{\"endereco\":\"Rua XV\",\"cidadeId\":\"" + curitiba + "\"}]}").andExpect(status().isNoContent());
        String empresa = idDe("/empresas", "cnpj", "55666777000181");
        // An update naming an unknown city must leave both the name and the old address unchanged.
        chamar(put("/empresas/" + empresa), token, "{\"razaoSocial\":\"Leste SA\",\"cnpj\":\"55666777000181\",\"statusId\":\"" + ativo
                + "\",\"enderecos\":[{\"endereco\":\"Rua Y\",\"cidadeId\":\"nada\"}]}").andExpect(status().isNotFound());
        chamar(get("/empresas/" + empresa), token, null)
                .andExpect(jsonPath("$.razaoSocial").value("Leste Ltda"))
                .andExpect(jsonPath("$.enderecos[*].endereco", contains("Rua XV")));
    }

    // Builds a user body without senha. Values are inserted without escaping, so they must not
    // contain quotes, and grupos must already be a JSON array.
    private String usuario(String nome, String email, String cpf, String grupos) {
        return "{\"nome\":\"" + nome + "\",\"email\":\"" + email + "\",\"cpf\":\"" + cpf + "\",\"statusId\":\"" + ativo
                + "\",\"grupos\":" + grupos + "}";
    }

    // A null token sends no Authorization header and a null body sends no content type; this is
    // how anonymous and body-less calls are made.
    private ResultActions chamar(MockHttpServletRequestBuilder requisicao, String token, String corpo) throws Exception {
        if (token != null) {
            requisicao.header("Authorization", "Bearer " + token);
        }
        if (corpo != null) {
            requisicao.contentType(MediaType.APPLICATION_JSON).content(corpo);
        }
        return mockMvc.perform(requisicao);
    }

    // Fails the test unless login answers 200, then returns $.token.
    private String login(String email, String senha) throws Exception {
        return corpo(chamar(post("/auth/login"), null, "{\"email\":\"" + email + "\",\"senha\":\"" + senha + "\"}")
                .andExpect(status().isOk()), "$.token");
    }

    // Lists url with the administrator token and returns the id of the first element whose campo
    // equals valor; with no match, get(0) throws and the test errors.
    private String idDe(String url, String campo, String valor) throws Exception {
        List<String> ids = JsonPath.read(chamar(get(url), token, null).andReturn().getResponse().getContentAsString(),
                "$[?(@." + campo + "=='" + valor + "')].id");
        return ids.get(0);
    }

    private String corpo(ResultActions resultado, String caminho) throws Exception {
        return JsonPath.read(resultado.andReturn().getResponse().getContentAsString(), caminho);
    }

    // Waits up to 5 seconds for at least one mail and reads the first received message, so any
    // earlier mail still on the server would be read instead.
    private String senhaDoEmail(String email) throws Exception {
        assertTrue(greenMail.waitForIncomingEmail(5000, 1));
        MimeMessage mensagem = greenMail.getReceivedMessages()[0];
        assertEquals(email, mensagem.getAllRecipients()[0].toString());
        // Takes the text of the first strong element of the body, which is cast to String, and
        // unescapes HTML entities so a character such as & comes back as typed.
        Matcher senha = Pattern.compile("<strong>(.*?)</strong>").matcher((String) mensagem.getContent());
        assertTrue(senha.find());
        return HtmlUtils.htmlUnescape(senha.group(1));
    }
}
